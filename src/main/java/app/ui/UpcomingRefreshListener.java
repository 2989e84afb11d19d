package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on UpcomingFragment reloads the list through its static refresh.
 */
public class UpcomingRefreshListener implements SwipeRefreshLayout.h_2 {
    public final UpcomingFragment m;

    public UpcomingRefreshListener(UpcomingFragment m) {
        this.m = m;
    }

    @Override
    public void a() {
        UpcomingFragment.refresh(m);
    }
}
