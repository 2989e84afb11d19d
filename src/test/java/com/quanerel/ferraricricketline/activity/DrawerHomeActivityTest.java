/*
 * Launches the drawer home activity through its full lifecycle and checks that the home container
 * shows a recent match, the Upcoming header and a series title.
 */
package com.quanerel.ferraricricketline.activity;

import android.view.View;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DrawerHomeActivityTest extends AppTestCase {

    @Test
    public void launcherStartsOnTheHomeScreen() {
        ActivityController<DrawerHomeActivity> controller = Robolectric.buildActivity(DrawerHomeActivity.class).setup();
        DrawerHomeActivity activity = controller.get();
        View home = activity.findViewById(R.id.frame_container);
        // The match list arrives asynchronously, so the other fixtures are checked only once this
        // title has appeared.
        waitFor(() -> findText(home, "2nd ODI, England v Pakistan") != null);
        assertNotNull(findText(home, "Upcoming"));
        assertNotNull(findText(home, "Border-Gavaskar Trophy 2024-25"));
        // Ends the live strip's polling before the next test.
        controller.pause();
    }
}
