/*
 * Opens the match detail activity with extras describing a match and checks which screen it starts
 * on, along with its bottom navigation and menu. match builds the launch intent, and shows tests
 * whether a view id sits inside the main container, which tells which screen is showing. A live
 * match starts on the live line. Finished matches start on a playing XI screen, and the format
 * extra picks the Test layout or the limited-overs one.
 */
package com.quanerel.ferraricricketline.activity;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestCase {

    static Intent match(String id, String name, String type, String format) {
        return new Intent().putExtra("MatchId", id).putExtra("Match", name).putExtra("MatchType", type).putExtra("MatchT", format);
    }

    static boolean shows(HomeActivity activity, int id) {
        return activity.findViewById(R.id.main_container).findViewById(id) != null;
    }

    @Test
    public void liveMatchOpensOnTheLiveLineAndTheNavigationSwapsScreens() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                match("1", "IND 245/4 (68.2) ", "Live", "Test")).setup();
        HomeActivity activity = controller.get();
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(findText(root, "IND 245/4 (68.2)"));
        assertTrue(shows(activity, R.id.teamOneName));

        // Each screen by a view of its own layout: odds, Test playing XI, stats, live line.
        String[] items = {"Odds", "Playing XI", "Stats", "Live"};
        int[] screens = {R.id.tabLayout, R.id.expandableView, R.id.matchDetail, R.id.teamOneName};
        // Each item is tapped in turn, and the looper is idled so the screen replacement runs
        // before a view from that screen's layout is looked for.
        for (int i = 0; i < items.length; i++) {
            findText(activity.findViewById(R.id.bottom_navigation), items[i]).performClick();
            shadowOf(activity.getMainLooper()).idle();
            assertTrue(items[i], shows(activity, screens[i]));
        }

        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(R.id.action_info);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Disclaimer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The activity is taken through pause, stop and destroy so it is fully torn down before
        // the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void otherMatchesOpenOnThePlayingXiWithoutTheLiveItem() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                match("2", "2nd ODI, England v Pakistan", "Result", "ODI")).setup().get();
        // Format ODI opens on the limited-overs playing XI layout, and a non-live match gets no
        // Live item.
        assertTrue(shows(activity, R.id.teamAContainer));
        assertNull(findText(activity.findViewById(R.id.bottom_navigation), "Live"));
        HomeActivity testMatch = Robolectric.buildActivity(HomeActivity.class,
                match("1", "4th Test, Australia v India", "Result", " test ")).setup().get();
        assertTrue(shows(testMatch, R.id.expandableView));
        findText(testMatch.findViewById(R.id.bottom_navigation), "Playing XI").performClick();
        shadowOf(testMatch.getMainLooper()).idle();
        assertTrue(shows(testMatch, R.id.expandableView));
    }
}
