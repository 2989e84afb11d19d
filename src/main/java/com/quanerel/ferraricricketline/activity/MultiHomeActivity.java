/*
 * Main screen that lists matches, with a bottom navigation bar switching fragments in
 * main_container. The bar offers the match list, upcoming matches, results and contacts, and its
 * tips item opens PredictionActivity instead. onCreate keeps the screen on, wires the info button
 * to a disclaimer dialog and shows the match list. It also loads a banner ad into adView. Then,
 * according to the stored preference starMainfooterurl, it runs either FooterLoader or
 * ShowHomeViewsTask, each given this activity.
 */
package com.quanerel.ferraricricketline.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.utility.BaseActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import app.chat.ContactsFragment;
import app.prediction.FooterLoader;
import app.prediction.ShowHomeViewsTask;
import app.ui.MatchResultFragment;
import app.ui.MatchesFragment;
import app.ui.UpcomingFragment;

public class MultiHomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so these hold the views of the most recently created instance, reachable without a
     * reference to it.
     */
    public static AdView adView;
    public static ImageView footerImage;
    public BottomNavigationView bottomNavigation;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = Ferrari.getInstance().getPreferences();
        setContentView(R.layout.activity_main_ly);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.info).setOnClickListener
                (
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                // Already on the main thread inside onClick, so the runnable runs
                                // at once.
                                runOnUiThread
                                        (
                                                new Runnable() {
                                                    public void run() {
                                                        final Dialog dialog = new Dialog(MultiHomeActivity.this);
                                                        dialog.setContentView(R.layout.popup_disclaimer);
                                                        dialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View closeView) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        dialog.show();
                                                    }
                                                }
                                        );
                            }
                        }
                );

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        footerImage = findViewById(R.id.adCustomeFooter);
        adView = findViewById(R.id.adView);
        replaceFragment(new MatchesFragment(), "MultipleMatchFragment");

        // A default request with no extra targeting.
        adView.loadAd(new AdRequest.Builder().build());

        try {
            // A non-empty stored footer URL selects FooterLoader; an empty or missing one, for
            // example "", selects ShowHomeViewsTask. Any exception thrown while choosing or
            // running them is swallowed, so onCreate still completes.
            if (this.preferences != null)
                if ((!TextUtils.isEmpty(this.preferences.getString("starMainfooterurl", ""))) &&
                        (this.preferences.getString("starMainfooterurl", "").length() > 0)) {
                    runOnUiThread(new FooterLoader(this));
                } else {
                    runOnUiThread(new ShowHomeViewsTask(this));
                }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home: {
                return replaceFragment(new MatchesFragment(), "MultipleMatchFragment");
            }
            case R.id.navigation_upcoming: {
                return replaceFragment(new UpcomingFragment(), "UpcomingMatchFragment");
            }
            case R.id.navigation_result: {
                return replaceFragment(new MatchResultFragment(), "ResultsFragment");
            }
            case R.id.navigation_chat: {
                return replaceFragment(new ContactsFragment(), "ChatFragment");
            }
            // Returning false leaves the previously selected tab highlighted while the prediction
            // screen opens.
            case R.id.navigation_tips: {
                startActivity(new Intent(this, PredictionActivity.class));
                return false;
            }
        }
        return false;
    }

    /**
     * The fragment replaces the one in main_container without a back-stack entry. A null fragment
     * returns false and leaves the screen unchanged.
     */
    public final boolean replaceFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_container, fragment, tag);
            transaction.commit();
            return true;
        }
        return false;
    }

    /**
     * Null or empty input does nothing. If no app can handle the URI, the startActivity exception
     * is printed and not rethrown.
     */
    public void openUrl(String url) {
        try {
            if ((!TextUtils.isEmpty(url)) && (url.length() > 0)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
