/*
 * Shows the footer banner image on the UI thread in place of the ad view. The image loads from the
 * stored footer URL with Glide's memory and disk caches skipped. A tap opens the stored redirect
 * link through the fragment's openUrl.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

public class FooterImageRunnable implements Runnable {
    public final UpcomingFragment fragment;

    public FooterImageRunnable(UpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            MainFragment.footerImage.setVisibility(View.VISIBLE);
            MainFragment.adView.setVisibility(View.GONE);

            com.bumptech.glide.Glide.with(fragment.getActivity()).load(fragment.prefs.getString("starMainfooterurl", "")).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(MainFragment.footerImage);
            MainFragment.footerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The redirect is read again at tap time, so a value saved after the image was
                    // shown is the one opened.
                    if (!TextUtils.isEmpty(fragment.prefs.getString("starMainfooterredirect", ""))) {
                        fragment.openUrl(fragment.prefs.getString("starMainfooterredirect", ""));
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }
}
