/*
 * Home screen with a left navigation drawer whose content area, frame_container, shows one
 * fragment at a time. onCreate keeps the screen on and reads the shared preferences from the
 * Ferrari singleton. It then wires the info button to a disclaimer dialog, links the toolbar to
 * the drawer through a toggle, and opens MainFragment. Drawer choices either replace the frame's
 * fragment through showFragment or leave for another screen: group chat, sharing, or the store
 * listing. Back presses close an open drawer first; otherwise a toast asks for a second press
 * before the activity finishes.
 */
package com.quanerel.ferraricricketline.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.chat.GroupChatActivity;
import com.quanerel.ferraricricketline.utility.BaseActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ContactsFragment;
import app.core.main.ui.AboutFragment;
import app.core.main.ui.AdvertiseFragment;
import app.ui.MainFragment;
import app.ui.NewsFragment;
import app.core.main.ui.RegisterFragment;

/**
 * Drawer-based home screen. onNavigationItemSelected(MenuItem) swaps the content of frame_container or starts other
 * activities.
 */
public class DrawerHomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public SharedPreferences preferences;
    /**
     * Set to the fragment picked in the drawer; the initial MainFragment shown by onCreate is not
     * stored here.
     */
    public Fragment currentFragment;
    /**
     * Starts at 1, so one back press shows the toast and raises it to 2, and the next one
     * finishes. It is never reset, so once the toast has appeared, any later back press with the
     * drawer closed exits.
     */
    public int backPressCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Read later in onNavigationItemSelected to decide how the chat item behaves.
        preferences = Ferrari.getInstance().getPreferences();
        setContentView(R.layout.activity_drawer_home);

        findViewById(R.id.info).setOnClickListener
                (
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                // onClick already runs on the main thread, so runOnUiThread runs
                                // the dialog code at once.
                                runOnUiThread
                                        (
                                                new Runnable() {
                                                    public void run() {
                                                        final Dialog dialog = new Dialog(DrawerHomeActivity.this);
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

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle draws the toolbar's drawer icon and opens or closes the drawer when it is
        // tapped.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // sync the toggle indicator with the drawer state
        toggle.syncState();

        ((TextView) findViewById(R.id.appVersion)).setText("App Version: 1.4");

        // set default fragment to main fragment
        showFragment(new MainFragment());
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int menuItemId = menuItem.getItemId();
        if (menuItemId == R.id.nav_home) {
            currentFragment = new MainFragment();
            showFragment(currentFragment);
        } else if (menuItemId == R.id.nav_chats) {
            // With no stored USERNAME, or an empty one, the contacts fragment appears in the
            // frame. Once a non-empty name is saved, group chat opens as a separate activity.
            if (TextUtils.isEmpty(preferences.getString("USERNAME", ""))) {
                currentFragment = new ContactsFragment();
                showFragment(currentFragment);
            } else {
                startActivity(new Intent(this, GroupChatActivity.class));
            }
        } else if (menuItemId == R.id.nav_news) {
            currentFragment = new NewsFragment();
            showFragment(currentFragment);
        } else if (menuItemId == R.id.nav_register) {
            currentFragment = new RegisterFragment();
            showFragment(currentFragment);
        } else if (menuItemId == R.id.nav_share) {
            // Sharing is handled by shareApp and leaves the current fragment in place.
            shareApp();
        } else if (menuItemId == R.id.nav_adverstise) {
            currentFragment = new AdvertiseFragment();
            showFragment(currentFragment);
        } else if (menuItemId == R.id.nav_about) {
            currentFragment = new AboutFragment();
            showFragment(currentFragment);
        } else if (menuItemId == R.id.nav_rate) {
            String packageId = "com.quanerel.ferraricricketline";
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
                // NO_HISTORY keeps the store screen out of the back history, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageId));
                startActivity(webIntent);
            }
        }
        // Runs for every item, including those that start another activity.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning false tells NavigationView not to mark the chosen item as selected.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // An open drawer takes the back press, and the exit counter is left unchanged.
            drawerLayout.closeDrawers();
        } else {
            if (backPressCount >= 2) {
                super.finish();
            } else {
                backPressCount++;
                showToast("Press again to Exit");
            }
        }
    }

    /**
     * Each call adds a back-stack entry, but onBackPressed finishes the activity instead of
     * popping them. commit is asynchronous, so the fragment appears after the current main-thread
     * work ends.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
