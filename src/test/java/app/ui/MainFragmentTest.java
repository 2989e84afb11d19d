/*
 * Runs DrawerHomeActivity with footer preferences stored in advance and walks the bottom
 * navigation. Upcoming, Results, Chat and Home each put their screen into main_container, and Tips
 * starts PredictionActivity. The custom footer loads its image from the backend and opens its
 * redirect when clicked. The controller is held in a field so the @After method can pause the
 * activity, and every test must set it.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;
import com.quanerel.ferraricricketline.activity.PredictionActivity;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest extends AppTestCase {

    private ActivityController<DrawerHomeActivity> controller;

    /**
     * Pauses the activity after each test; controller is null unless the test assigned it.
     */
    @After
    public void stopPolling() {
        controller.pause();
    }

    @Test
    public void bottomNavigationSwapsScreensAndFooterOpensItsRedirect() {
        // Written before the activity is built, so the footer URL and redirect are in place when
        // it starts.
        Ferrari.getInstance().getPreferences().edit().putString("starMainfooterurl", backend.url() + "images/footer.png")
                .putString("starMainfooterredirect", "tel:+15550100").commit();
        controller = Robolectric.buildActivity(DrawerHomeActivity.class).setup();
        DrawerHomeActivity activity = controller.get();
        ViewGroup container = activity.findViewById(R.id.main_container);
        View nav = activity.findViewById(R.id.bottom_navigation);

        findText(nav, "Upcoming").performClick();
        waitFor(() -> findText(container, "5th Test, Australia v India") != null);
        findText(nav, "Results").performClick();
        waitFor(() -> findText(container, "3rd Test, Australia v India") != null);
        findText(nav, "Chat").performClick();
        // The Chat forms need no backend reply, so idling the looper is enough before looking for
        // them.
        shadowOf(getMainLooper()).idle();
        assertNotNull(findText(container, "Forgot password?"));
        findText(nav, "Home").performClick();
        waitFor(() -> findText(container, "2nd ODI, England v Pakistan") != null);
        // Each screen took the last one's place: only the home screen is left.
        assertEquals(1, container.getChildCount());
        findText(nav, "Tips").performClick();
        assertEquals(PredictionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ImageView footer = activity.findViewById(R.id.adCustomeFooter);
        // The stored custom footer keeps the ad view hidden. The footer becomes visible with a
        // 320-pixel-wide bitmap once the image at images/footer.png is decoded.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        waitFor(() -> footer.getVisibility() == View.VISIBLE && footer.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) footer.getDrawable()).getBitmap().getWidth() == 320);
        footer.performClick();
        Intent redirect = shadowOf(activity).getNextStartedActivity();
        // The redirect opens as an ACTION_VIEW intent on the stored tel: URI.
        assertEquals(Intent.ACTION_VIEW + " tel:+15550100", redirect.getAction() + " " + redirect.getData());
    }
}
