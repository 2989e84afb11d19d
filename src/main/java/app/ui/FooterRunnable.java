/*
 * Swaps MainFragment's ad view for the footer image, loads that image from the URL stored in the
 * fragment's preferences, and makes a tap on it open the stored redirect link. Any exception
 * during these steps is caught and dropped, so the steps after it are skipped.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows the stored footer image in MainFragment in place of the ad, for MatchResultFragment.
 */
public class FooterRunnable implements Runnable {
    public final MatchResultFragment fragment;

    public FooterRunnable(MatchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            MainFragment.footerImage.setVisibility(View.VISIBLE);
            MainFragment.adView.setVisibility(View.GONE);

            // Memory and disk caching are both off, so every run fetches the image again and a
            // changed URL shows at once.
            Glide.with(fragment.getActivity()).load(fragment.preferences.getString("starMainfooterurl", "")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(MainFragment.footerImage);
            MainFragment.footerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The redirect is read when the tap happens, not when the listener is set, so
                    // a later preference change applies; an empty value makes the tap do nothing.
                    if (!TextUtils.isEmpty(fragment.preferences.getString("starMainfooterredirect", ""))) {
                        fragment.openUrl(fragment.preferences.getString("starMainfooterredirect", ""));
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }
}
