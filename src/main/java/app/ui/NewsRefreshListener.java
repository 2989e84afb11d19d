package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on NewsFragment reloads the list through its static refresh.
 */
public class NewsRefreshListener implements SwipeRefreshLayout.h_2 {
    public final NewsFragment m;

    public NewsRefreshListener(NewsFragment m) {
        this.m = m;
    }

    @Override
    public void a() {
        NewsFragment.refresh(m);
    }
}
