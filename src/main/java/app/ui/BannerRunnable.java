package app.ui;

import android.view.View;

/**
 * Shows the MainFragment ad banner instead of the footer image and clears MatchResultFragment's
 * spinner. It must run on the UI thread.
 */
public class BannerRunnable implements Runnable {
    public final MatchResultFragment fragment;

    public BannerRunnable(MatchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        MainFragment.adView.setVisibility(View.VISIBLE);
        MainFragment.footerImage.setVisibility(View.GONE);
    }
}
