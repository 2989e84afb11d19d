/*
 * Forwards a pull-to-refresh gesture on NewsFragment's swipe layout to the static
 * NewsFragment.refresh, handing it the fragment.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsFragment fragment;

    public NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        NewsFragment.refresh(fragment);
    }
}
