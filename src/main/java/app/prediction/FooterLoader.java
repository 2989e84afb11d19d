/*
 * Runnable that replaces the home screen's ad view with a footer image loaded from the stored
 * footer URL. It also makes a tap on that image open the stored redirect URL.
 */
package app.prediction;

import android.text.TextUtils;
import android.view.View;

import com.quanerel.ferraricricketline.activity.MultiHomeActivity;

public class FooterLoader implements
        Runnable {

    public final MultiHomeActivity activity;

    public FooterLoader(MultiHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception is swallowed, so a failure part way leaves the views in whatever state
        // they had reached.
        try {
            MultiHomeActivity.footerImage.setVisibility(View.VISIBLE);
            MultiHomeActivity.adView.setVisibility(View.GONE);
            // Memory and disk caching are both turned off, so each run downloads the image again.
            com.bumptech.glide.Glide.with(activity)
                    .load(activity.preferences.getString("starMainfooterurl", ""))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(MultiHomeActivity.footerImage);

            MultiHomeActivity.footerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing while the stored redirect is empty or missing.
                    if (!TextUtils.isEmpty(activity.preferences.getString("starMainfooterredirect", ""))) {
                        activity.openUrl(activity.preferences.getString("starMainfooterredirect", ""));
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
