/*
 * Forwards a pull-to-refresh gesture on UpcomingFragment's swipe layout to
 * UpcomingFragment.refresh, which reloads the upcoming matches list.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class UpcomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UpcomingFragment fragment;

    public UpcomingRefreshListener(UpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UpcomingFragment.refresh(fragment);
    }
}
