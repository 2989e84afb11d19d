/*
 * Links a SwipeRefreshLayout to the activity it was built with; each pull calls the activity.
 */
package app.prediction;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.ferraricricketline.activity.PredictionActivity;

/**
 * Swipe-to-refresh reloads the tips through PredictionActivity.loadTips.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PredictionActivity activity;

    public RefreshListener(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Nothing here stops the refresh indicator.
        this.activity.loadTips();
    }
}
