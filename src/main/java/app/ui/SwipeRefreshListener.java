/*
 * Forwards each pull-to-refresh gesture to the static PlayingXiFragment.refresh, passing the
 * fragment this listener was built with.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlayingXiFragment fragment;

    public SwipeRefreshListener(PlayingXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PlayingXiFragment.refresh(fragment);
    }
}
