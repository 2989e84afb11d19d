/*
 * Switches the footer from the ad banner to a custom image, working on the static views that
 * MainFragment sets up. The image address and the tap target both come from preferences. Glide
 * loads the image with both caches off, so each run fetches it again. The tap listener rereads the
 * redirect preference on every tap.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

public class FooterAdRunnable implements Runnable {
    public final MainFragment fragment;

    public FooterAdRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any exception ends the run quietly, and the visibility swap done above stays in place.
        try {
            MainFragment.footerImage.setVisibility(View.VISIBLE);
            MainFragment.adView.setVisibility(View.GONE);

            com.bumptech.glide.Glide.with(fragment.getActivity())
                    .load(fragment.preferences.getString("starMainfooterurl", ""))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(MainFragment.footerImage);
            MainFragment.footerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(fragment.preferences.getString("starMainfooterredirect", "")))
                        fragment.openUrl(fragment.preferences.getString("starMainfooterredirect", ""));
                }
            });
        } catch (Exception ignored) {

        }
    }
}
