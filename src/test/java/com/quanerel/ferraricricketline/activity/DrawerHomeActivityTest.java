package com.quanerel.ferraricricketline.activity;

import android.view.View;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DrawerHomeActivityTest extends AppTestCase {

    @Test
    public void launcherStartsOnTheHomeScreen() {
        DrawerHomeActivity activity = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        View home = activity.findViewById(R.id.frame_container);
        waitFor(() -> findText(home, "2nd ODI, England v Pakistan") != null);
        assertNotNull(findText(home, "Upcoming"));
        assertNotNull(findText(home, "Border-Gavaskar Trophy 2024-25"));
    }
}
