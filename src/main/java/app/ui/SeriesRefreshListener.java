/*
 * Forwards each pull-to-refresh gesture on a SwipeRefreshLayout to the series fragment's
 * refreshSeries method and keeps no state of its own.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SeriesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SeriesFragment seriesFragment;
    public SeriesRefreshListener(SeriesFragment seriesFragment) {
        this.seriesFragment =seriesFragment;
    }
    @Override
    public void onRefresh() {
        seriesFragment.refreshSeries();
    }
}
