/*
 * Shows the ad banner and hides the custom footer image, both static views of MainFragment.
 */
package app.ui;

import android.view.View;

public class FooterHideRunnable implements Runnable {
    public FooterHideRunnable(MainFragment fragment) {

    }

    @Override
    public void run() {
        MainFragment.adView.setVisibility(View.VISIBLE);
        MainFragment.footerImage.setVisibility(View.GONE);
    }
}
