/*
 * Handles swipe gestures on the match result list. A top swipe with a stored top banner URL only
 * runs BannerRunnable on the UI thread and does not clear the spinner here. A top swipe without
 * that URL, or any bottom swipe, clears the spinner after 100 ms and asks the fragment for the
 * next page of results.
 */
package app.ui;

import android.os.Handler;
import android.text.TextUtils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class MatchRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    /**
     * Fragment whose refresh layout, preferences and page indexes this listener reads and
     * advances.
     */
    public final MatchResultFragment matchFragment;

    public MatchRefreshListener(MatchResultFragment matchFragment) {
        this.matchFragment = matchFragment;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        matchFragment.refreshLayout.setRefreshing(true);
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if (!TextUtils.isEmpty(matchFragment.preferences.getString("starTopbannerurl", ""))) {
                if (matchFragment.preferences.getString("starTopbannerurl", "").length() > 0) {
                    matchFragment.getActivity().runOnUiThread(new BannerRunnable(matchFragment));
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This method will be executed once the timer is over
                            matchFragment.refreshLayout.setRefreshing(false);
                        }
                    }, 100);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the timer is over
                        matchFragment.refreshLayout.setRefreshing(false);
                    }
                }, 100);

                // Pages are ten wide and follow on from the last end index, e.g. 1 to 10 becomes
                // 11 to 20; the fragment's fields are updated before loadMatches, so later swipes
                // keep advancing.
                matchFragment.startIndex = matchFragment.endIndex + 1;
                matchFragment.endIndex = matchFragment.endIndex + 10;
                matchFragment.loadMatches(matchFragment.startIndex, matchFragment.endIndex);
            }
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    matchFragment.refreshLayout.setRefreshing(false);
                }
            }, 100);

            // Same paging step as a top swipe without a banner URL.
            matchFragment.startIndex = matchFragment.endIndex + 1;
            matchFragment.endIndex = matchFragment.endIndex + 10;
            matchFragment.loadMatches(matchFragment.startIndex, matchFragment.endIndex);
        }
    }
}
