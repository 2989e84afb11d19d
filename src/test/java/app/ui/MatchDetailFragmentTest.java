/*
 * Opens HomeActivity on a live match and checks the scorecard that MatchDetailFragment fills from
 * the backend's polled data. The tests cover the one-day layout with its batting, bowling and rate
 * figures, a partial balls field, and a Test match with its innings totals. Where a test edits
 * dataFile, it does so before building the activity, so the first poll already sees the change.
 * Every test waits for the asynchronous polls with waitFor and pauses its controller at the end.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailFragmentTest extends AppTestCase {

    /**
     * Builds and sets up HomeActivity with the extras a live match is opened with: the id, Live as
     * both title and type, and the format, here ODI or Test.
     */
    static ActivityController<HomeActivity> live(String id, String format) {
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("MatchId", id)
                .putExtra("Match", "Live").putExtra("MatchType", "Live").putExtra("MatchT", format)).setup();
    }

    /**
     * True only once the ImageView with this id holds a decoded bitmap 64 pixels wide.
     */
    static boolean logoShown(View screen, int id) {
        return ((ImageView) screen.findViewById(id)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap().getWidth() == 64;
    }

    @Test
    public void liveLinePollsAndFillsTheOneDayScreen() {
        ActivityController<HomeActivity> controller = live("2", "ODI");
        View screen = controller.get().findViewById(R.id.main_container);
        // The strike rates come from the previous poll's runs and balls, so they show from the second poll on.
        waitFor(() -> findText(screen, "87.0") != null && logoShown(screen, R.id.teamOneLogoView) && logoShown(screen, R.id.teamTwoLogoView));
        // Every string must appear somewhere on the screen, and each assert's message names the
        // one missing.
        String[] shown = {"England", "Pakistan", "Lord's, London", "Tri-Nation ODI Series 2025", "Ball Running",
                "PAK 152/4 (27.3) C.RR 5.53 ", "ENG 286/8 (50)", "152/4", "286/8", "27.3 Overs", "5.53", "C.R.R : 5.53",
                "R.R.R : 6.00", "Pakistan needs 135 runs in 135 balls to win", "61", "70", "48", "52", "92.0",
                "Babar Azam", "61(70)", "Mohammad Rizwan", "48(52)", "Adil Rashid", "6-0-31-1", "1-31", "5.16", "97(108)"};
        for (String text : shown) {
            assertNotNull(text, findText(screen, text));
        }
        // 5.16 is also checked by view, since findText alone can't tell which view shows it.
        assertEquals("5.16", ((TextView) screen.findViewById(R.id.bowlerEconomy)).getText().toString());
        // A one-day match hides the Test layout, and the loading view is gone once data has
        // arrived.
        assertEquals(View.GONE, screen.findViewById(R.id.testLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
        controller.pause();
    }

    @Test
    public void aBallsPartWithOneFieldStillFillsTheRest() throws Exception {
        // Drops the second field of the "140,121" part, so that part of the balls value has only
        // 140. The rest of the screen must still fill, shown by the batsman's name and
        // ballsInputTwo.
        Files.writeString(dataFile, Files.readString(dataFile).replace("\"82,67|140,121\"", "\"82,67|140\""));
        ActivityController<HomeActivity> controller = live("1", "Test");
        View screen = controller.get().findViewById(R.id.main_container);
        waitFor(() -> findText(screen, "Yashasvi Jaiswal") != null);
        assertEquals("140", ((TextView) screen.findViewById(R.id.ballsInputTwo)).getText().toString());
        controller.pause();
    }

    @Test
    public void testMatchShowsItsInningsAndPollingStopsAtABreak() throws Exception {
        // Before start, the Test match's status becomes Lunch break and its Balls becomes 00.
        Files.writeString(dataFile, Files.readString(dataFile)
                .replace("\"Ball Running\", \"ScoreLine\": \"IND", "\"Lunch break\", \"ScoreLine\": \"IND")
                .replace("\"Balls\": \"0\", \"LastBall\": \"4\"", "\"Balls\": \"00\", \"LastBall\": \"4\""));
        ActivityController<HomeActivity> controller = live("1", "Test");
        // As the Live item of the bottom navigation puts it in, to keep hold of it.
        MatchDetailFragment live = new MatchDetailFragment();
        controller.get().replaceFragment(live, "LivelineFragment");
        View screen = controller.get().findViewById(R.id.main_container);
        waitFor(() -> findText(screen, "Lunch break") != null);
        // The four innings totals with their overs must all be on screen.
        for (String text : new String[]{"369/10", "(119.3)", "245/4", "(68.2)", "474/10", "(122.4)", "234/10", "(83.4)"}) {
            assertNotNull(text, findText(screen, text));
        }
        // A Test match hides the one-day layout and the required-run line.
        assertEquals(View.GONE, screen.findViewById(R.id.oneDayLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.requiredText).getVisibility());
        // The fragment was put in by hand so the test can read its scheduler; a null scheduler is
        // how the test sees that polling stopped at the break.
        assertNull(live.scheduler);
        controller.pause();
    }
}
