/*
 * Hosts a bottom navigation bar that swaps screens into one container, plus a footer that shows
 * either an ad banner or a custom image. onCreateView stores the footer views in static fields
 * that FooterAdRunnable and FooterHideRunnable read, opens the matches screen, and picks the
 * footer mode from the footer URL preference. Each tab selection goes through showFragment, which
 * replaces the container and reruns FooterAdRunnable while the custom footer is showing.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.PredictionActivity;
import com.quanerel.ferraricricketline.fragments.BaseFragment;
import com.quanerel.ferraricricketline.utility.Ferrari;

import app.chat.ContactsFragment;

public class MainFragment extends BaseFragment implements BottomNavigationView.OnNavigationItemSelectedListener {
    public BottomNavigationView bottomNavigation;
    public SharedPreferences preferences;
    /**
     * Static, so the footer runnables can reach it; it holds the view from the most recent
     * onCreateView.
     */
    public static ImageView footerImage;

    public static AdView adView;

    /**
     * Returns false with no transaction when fragment is null, which is how a tab that opens an
     * activity reports that it was not selected.
     */
    public final boolean showFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The transaction is not added to the back stack.
            transaction.replace(R.id.main_container, fragment, tag);
            transaction.commit();
            // The screen replaced here may have taken the footer's tap: it is this fragment's again.
            if (footerImage.getVisibility() == View.VISIBLE)
                new FooterAdRunnable(this).run();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_ly, container, false);
        preferences = Ferrari.getInstance().getPreferences();
        bottomNavigation = view.findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Both statics must be set before the showFragment call below, because it reads
        // footerImage's visibility.
        footerImage = view.findViewById(R.id.adCustomeFooter);
        adView = view.findViewById(R.id.adView);
        showFragment(new MatchesFragment(), "MultipleMatchFragment");
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

        try {
            // An absent or empty footer URL (the default is "") hides the custom image and shows
            // the banner; any other value shows the image. onCreateView runs on the main thread,
            // so runOnUiThread runs the runnable at once.
            if (preferences != null) {
                if (TextUtils.isEmpty(preferences.getString("starMainfooterurl", "")) || preferences.getString("starMainfooterurl", "").length() <= 0)
                    getActivity().runOnUiThread(new FooterHideRunnable(this));
                else
                    getActivity().runOnUiThread(new FooterAdRunnable(this));
            }
        } catch (Exception ignored) {

        }

        return view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        BaseFragment fragment = null;
        String fragmentName = null;
        // Each case pairs a screen with its tag. The tips case starts PredictionActivity and
        // leaves fragment null, so showFragment returns false and the bar does not select that
        // item.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                fragment = new MatchesFragment();
                fragmentName = "MultipleMatchFragment";
                break;
            case R.id.navigation_upcoming:
                fragment = new UpcomingFragment();
                fragmentName = "UpcomingMatchFragment";
                break;
            case R.id.navigation_result:
                fragment = new MatchResultFragment();
                fragmentName = "ResultsFragment";
                break;
            case R.id.navigation_chat:
                fragment = new ContactsFragment();
                fragmentName = "ChatFragment";
                break;
            case R.id.navigation_tips:
                startActivity(new Intent(getActivity(), PredictionActivity.class));
                break;
        }
        return showFragment(fragment, fragmentName);
    }

    @Override
    public void openUrl(String url) {
        try {
            // A non-empty URL is opened with ACTION_VIEW. If no app handles it, startActivity
            // throws and the stack trace is printed.
            if (!TextUtils.isEmpty(url)
                    && url.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
