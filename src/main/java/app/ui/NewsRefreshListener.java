package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on NewsFragment reloads the list through its static refresh.
 */
public class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsFragment m;

    public NewsRefreshListener(NewsFragment m) {
        this.m = m;
    }

    @Override
    public void onRefresh() {
        NewsFragment.refresh(m);
    }
}
