/*
 * Detail screen for one match, set up from the intent extras MatchId, Match, MatchType and MatchT.
 * onCreate shows the trimmed match name as the title and chooses the first fragment by type. A
 * "Live" match gets the detail fragment. Any other match loses the home tab and gets a playing-XI
 * fragment chosen by format, Test or not. Bottom-navigation taps and the first screen both go
 * through replaceFragment into main_container, and the options menu offers sharing and a
 * disclaimer dialog.
 */
package com.quanerel.ferraricricketline.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;
import com.quanerel.ferraricricketline.utility.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.core.main.ui.DefaultPlayingXiFragment;
import app.ui.MatchDetailFragment;
import app.ui.MatchStatsFragment;
import app.ui.PlayingXiFragment;
import app.ui.SeriesFragment;

public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so it is shared by all instances and overwritten each time this activity is created.
     */
    public static String matchId;
    public String matchType;
    public String matchFormat;
    public BottomNavigationView bottomNavigation;
    public String matchName;

    /**
     * The dialog has a single Ok button that only dismisses it.
     */
    public void showDisclaimer(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Disclaimer");
        builder.setMessage(getString(R.string.info_text));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("Ok", listener);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // getStringExtra returns null for a missing extra. Match and MatchType are dereferenced
        // below, and so is MatchT for non-live matches, so callers must supply them or onCreate
        // throws.
        matchId = getIntent().getStringExtra("MatchId");
        matchName = getIntent().getStringExtra("Match");
        this.matchType = getIntent().getStringExtra("MatchType");
        this.matchFormat = getIntent().getStringExtra("MatchT");
        ((TextView) findViewById(R.id.title)).setText(this.matchName.trim());
        this.bottomNavigation = findViewById(R.id.bottom_navigation);
        this.bottomNavigation.setOnNavigationItemSelectedListener(this);
        BaseFragment fragment;
        String tag;
        // The type test is exact and case-sensitive; for example, "live" or " Live" takes the
        // non-live branch.
        if (this.matchType.equals("Live")) {
            fragment = new MatchDetailFragment();
            tag = "LivelineFragment";
        } else {
            // Without this item, the live detail fragment cannot be reached from the bar for
            // finished or upcoming matches.
            this.bottomNavigation.getMenu().removeItem(R.id.navigation_home);
            if (this.matchFormat.trim().equalsIgnoreCase("Test")) {
                fragment = new PlayingXiFragment();
                tag = "TestPlayingXiFragment";
            } else {
                fragment = new DefaultPlayingXiFragment();
                tag = "PlayingXiFragment";
            }
        }
        replaceFragment(fragment, tag);
    }

    /**
     * Overrides only the PersistableBundle overload, with an empty body, so nothing is saved
     * through it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stays null for an item id not handled below, so replaceFragment returns false and the
        // tap is ignored.
        BaseFragment fragment = null;
        String tag = null;
        switch (item.getItemId()) {
            case R.id.navigation_odds: {
                fragment = new SeriesFragment();
                tag = "OddsFragment";
            }
            break;
            case R.id.navigation_playing11: {
                // Trimmed and case-insensitive, as on launch.
                if (matchFormat.trim().equalsIgnoreCase("Test")) {
                    fragment = new PlayingXiFragment();
                    tag = "TestPlayingXiFragment";
                } else {
                    fragment = new DefaultPlayingXiFragment();
                    tag = "PlayingXiFragment";
                }
            }
            break;
            case R.id.navigation_home: {
                fragment = new MatchDetailFragment();
                tag = "LivelineFragment";
            }
            break;
            case R.id.navigation_stats: {
                fragment = new MatchStatsFragment();
                tag = "StatFragment";
            }
            break;
        }
        // The boolean tells BottomNavigationView whether to show the tapped item as selected.
        return replaceFragment(fragment, tag);
    }

    /**
     * No back-stack entry is added, so switching tabs builds no history. A null fragment changes
     * nothing and returns false.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            // Any failure in starting the chooser is silently ignored.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Cricstar Live Line");
                intent.putExtra(Intent.EXTRA_TEXT, "\nGet live cricket score faster than tv.\n\n"
                        + "https://play.google.com/store/apps/details?id=com.quanerel.ferraricricketline \n\n");
                startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception e) {
            }
        }
        if (itemId == R.id.action_info) {
            // The dialog is skipped once the activity is destroyed, because it needs a live window
            // to attach to.
            if (!isDestroyed()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        showDisclaimer(HomeActivity.this);
                    }
                });
            }
        }
        // Reached for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }
}
