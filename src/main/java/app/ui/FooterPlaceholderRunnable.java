/*
 * Shows the ad view and hides the footer image; UpcomingFragment posts it when no footer URL is
 * stored.
 */
package app.ui;

import android.view.View;

public class FooterPlaceholderRunnable implements Runnable{

    public FooterPlaceholderRunnable(UpcomingFragment fragment) {
    }

    @Override
    public void run() {
        MainFragment.adView.setVisibility(View.VISIBLE);
        MainFragment.footerImage.setVisibility(View.GONE);
    }
}
