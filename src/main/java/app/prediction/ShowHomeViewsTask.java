/*
 * Runnable that shows the home screen's shared ad view and hides the footer image, the reverse of
 * FooterLoader's swap.
 */
package app.prediction;

import android.view.View;

import com.quanerel.ferraricricketline.activity.MultiHomeActivity;

public class ShowHomeViewsTask implements
        Runnable {

    public ShowHomeViewsTask(MultiHomeActivity activity) {
    }

    @Override
    public void run() {
        MultiHomeActivity.adView.setVisibility(View.VISIBLE);
        MultiHomeActivity.footerImage.setVisibility(View.GONE);
    }
}
