/*
 * Drives the drawer home activity's navigation drawer, disclaimer and back handling. start builds
 * a fresh activity before each test and stopPolling pauses it afterwards. choose opens the drawer,
 * taps an item and returns the frame container, and nextStarted summarizes the intent the activity
 * last started. Each drawer item is checked in one of three ways: by the screen text it shows, by
 * the toast its form raises, or by the intent it launches.
 */
package com.quanerel.ferraricricketline.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.utility.Ferrari;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerHomeNavigationTest extends AppTestCase {

    private ActivityController<DrawerHomeActivity> controller;
    private DrawerHomeActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(DrawerHomeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopPolling() {
        controller.pause();
    }

    /** Opens the drawer and taps the item with this title. */
    private View choose(String title) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
        findText(activity.findViewById(R.id.nav_view), title).performClick();
        // Idling runs the fragment change and drawer close that the click posted, so the drawer
        // check below holds and the container already holds the new screen.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        return activity.findViewById(R.id.frame_container);
    }

    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents are summarized by action and short class name, and implicit ones by
        // action and data; the Chats launch gives "null .chat.GroupChatActivity" because it has a
        // component but no action.
        return intent.getAction() + " " + (intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getData());
    }

    private static void submit(View form, String name) {
        ((EditText) form.findViewById(R.id.edt_name)).setText(name);
        form.findViewById(R.id.btn_submit).performClick();
        // The form answers with a toast, so the wait ends when one exists; the reset between the
        // two submissions keeps the second wait from passing on the first toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void drawerItemsShowTheirScreens() {
        View screen = choose("News");
        waitFor(() -> findText(screen, "Root and Duckett set up England total") != null);
        assertNotNull(findText(choose("About Us"), activity.getString(R.string.about_text)));
        waitFor(() -> findText(choose("Home"), "2nd ODI, England v Pakistan") != null);
        assertNotNull(findText(choose("Chats"), "Forgot password?"));

        // With a stored USERNAME, the Chats item starts the group chat activity instead of showing
        // the login and register forms.
        Ferrari.getInstance().getPreferences().edit().putString("USERNAME", "ravi").commit();
        choose("Chats");
        assertEquals("null .chat.GroupChatActivity", nextStarted());

        submit(choose("Register"), "Ravi");
        assertEquals("Register received", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        submit(choose("Advertise"), "Ravi");
        assertEquals("Advertise received", ShadowToast.getTextOfLatestToast());

        choose("Share");
        assertEquals(Intent.ACTION_CHOOSER + " null", nextStarted());
        choose("Rate Us");
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.quanerel.ferraricricketline", nextStarted());
        // With no store app the market link fails and the web link opens.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only this exact web intent gets a resolver, so the market intent stays unresolved and
        // the next Rate Us falls through to this link.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quanerel.ferraricricketline"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        choose("Rate Us");
        assertEquals(Intent.ACTION_VIEW + " " + web.getData(), nextStarted());
    }

    @Test
    public void disclaimerClosesAndBackAsksOnceBeforeFinishing() {
        activity.findViewById(R.id.info).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());

        // The first back press only warns by toast and keeps the activity open; the second
        // finishes it.
        activity.onBackPressed();
        assertEquals("Press again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
