/*
 * Checks the multi-tab home activity's bottom navigation and its choice between the ad and a
 * stored custom footer. Each test builds the activity with create only, reads the ad and footer
 * visibility before the looper runs, and then moves the activity through the rest of its
 * lifecycle. stopPolling pauses whichever controller the test made. The first test walks each tab
 * by the fixture text it loads. The second stores footer image and redirect preferences and
 * expects the footer in place of the ad.
 */
package com.quanerel.ferraricricketline.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.utility.Ferrari;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiHomeActivityTest extends AppTestCase {

    // The views are checked right after onCreate, before the looper runs: another test's home screen
    // still polling may post its footer choice (MatchesFragment.updateFooter) to these static views.

    private ActivityController<MultiHomeActivity> controller;

    @After
    public void stopPolling() {
        // Each test assigns controller, so this pause reaches the activity that test built.
        controller.pause();
    }

    @Test
    public void bottomNavigationReplacesScreensAndAdShowsWithoutFooter() {
        controller = Robolectric.buildActivity(MultiHomeActivity.class).create();
        MultiHomeActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adCustomeFooter).getVisibility());
        controller.start().postCreate(null).resume().visible();
        ViewGroup container = activity.findViewById(R.id.main_container);
        View nav = activity.findViewById(R.id.bottom_navigation);

        waitFor(() -> findText(container, "2nd ODI, England v Pakistan") != null);
        findText(nav, "Upcoming").performClick();
        waitFor(() -> findText(container, "5th Test, Australia v India") != null);
        // Upcoming replaces the home list rather than adding to it, so the home fixture must be
        // gone.
        assertNull(findText(container, "2nd ODI, England v Pakistan"));
        findText(nav, "Results").performClick();
        waitFor(() -> findText(container, "3rd Test, Australia v India") != null);
        findText(nav, "Chat").performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(findText(container, "Forgot password?"));
        findText(nav, "Home").performClick();
        waitFor(() -> findText(container, "2nd ODI, England v Pakistan") != null);
        findText(nav, "Tips").performClick();
        // Tips starts a separate activity instead of swapping the screen in the container.
        assertEquals(PredictionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedFooterShowsInPlaceOfTheAdAndOpensItsRedirect() {
        // Both preferences are stored before create, so onCreate finds a footer and hides the ad.
        Ferrari.getInstance().getPreferences().edit().putString("starMainfooterurl", backend.url() + "images/footer.png")
                .putString("starMainfooterredirect", "tel:+15550100").commit();
        controller = Robolectric.buildActivity(MultiHomeActivity.class).create();
        MultiHomeActivity activity = controller.get();
        ImageView footer = activity.findViewById(R.id.adCustomeFooter);
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The redirect opens as a view intent even before the footer image has loaded.
        footer.performClick();
        Intent redirect = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " tel:+15550100", redirect.getAction() + " " + redirect.getData());
        controller.start().postCreate(null).resume().visible();
        // The image is fetched from the test backend only after the lifecycle resumes; a bitmap
        // 320 wide is what the served footer.png is expected to decode to.
        waitFor(() -> footer.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) footer.getDrawable()).getBitmap().getWidth() == 320);
    }
}
