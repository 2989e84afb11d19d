package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on UpcomingFragment reloads the list through its static refresh.
 */
public class UpcomingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UpcomingFragment m;

    public UpcomingRefreshListener(UpcomingFragment m) {
        this.m = m;
    }

    @Override
    public void onRefresh() {
        UpcomingFragment.refresh(m);
    }
}
