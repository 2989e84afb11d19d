/*
 * Drives the first screen of the drawer home activity, which holds a live strip, a news list and a
 * results list. The test checks the footer preferences stored from the reply and an edit to the
 * data file showing up without any gesture. Taps on each list must start the right activity with
 * the right extras. A tap on a result sets SeriesListFragment.seriesId and swaps in the series
 * list.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchesFragmentTest extends AppTestCase {

    /**
     * Set inside the test; stopPolling pauses it afterwards and would throw if it were still null.
     */
    private ActivityController<DrawerHomeActivity> controller;

    @After
    public void stopPolling() {
        controller.pause();
    }

    /**
     * Joins the short class name and the extras in key order, e.g. ".activity.HomeActivity|1|IND
     * 245/4 (68.2)"; a missing extra appends as "null".
     */
    private static String extras(Intent intent, String... keys) {
        StringBuilder shown = new StringBuilder(intent.getComponent().getShortClassName());
        for (String key : keys) {
            shown.append('|').append(intent.getStringExtra(key));
        }
        return shown.toString();
    }

    @Test
    public void homeScreenPollsTheLiveStripAndOpensWhatIsTapped() throws Exception {
        controller = Robolectric.buildActivity(DrawerHomeActivity.class).setup();
        DrawerHomeActivity activity = controller.get();
        View screen = activity.findViewById(R.id.main_container);
        waitFor(() -> findText(screen, "2nd ODI, England v Pakistan") != null
                && findText(screen, "Tri-Nation ODI Series 2025") != null && findText(screen, "Root and Duckett set up England total") != null);
        SharedPreferences prefs = Ferrari.getInstance().getPreferences();
        // Footer image URL and redirect are stored in preferences from the reply and compared here
        // joined by "|".
        assertEquals(backend.url() + "images/footer.png|tel:+15550100",
                prefs.getString("starMainfooterurl", "") + "|" + prefs.getString("starMainfooterredirect", ""));

        // No pull follows this edit, so the new title appearing means the screen refetches on its
        // own.
        Files.writeString(dataFile, Files.readString(dataFile).replace("2nd ODI, England v Pakistan", "2nd ODI, England v Pakistan (rain delay)"));
        waitFor(() -> findText(screen, "2nd ODI, England v Pakistan (rain delay)") != null);

        RecyclerView live = activity.findViewById(R.id.recyclerMatches);
        Gestures.tap(live, 0);
        // Row 0 is a live match, so its Match extra is the score line rather than a title.
        assertEquals(".activity.HomeActivity|1|IND 245/4 (68.2)|Live|Test", extras(shadowOf(activity).getNextStartedActivity(), "MatchId", "Match", "MatchType", "MatchT"));
        Gestures.tap(live, 2);
        // Row 2 is a finished T20, so it carries its title, Result and T20.
        assertEquals(".activity.HomeActivity|3|1st T20I, South Africa v New Zealand|Result|T20", extras(shadowOf(activity).getNextStartedActivity(), "MatchId", "Match", "MatchType", "MatchT"));

        Gestures.tap(activity.findViewById(R.id.recyclerNews), 1);
        assertEquals(".activity.NewsDetailView|Root and Duckett set up England total|" + backend.url() + "images/news2.png",
                extras(shadowOf(activity).getNextStartedActivity(), "newsTitle", "newsImage"));

        Gestures.tap(activity.findViewById(R.id.recyclerResMatches), 0);
        // The static field is already set when the tap returns, before the series screen has
        // loaded.
        assertEquals("101", SeriesListFragment.seriesId);
        waitFor(() -> findText(screen, "Border-Gavaskar Trophy 2024-25") != null);
        // findText skips views that are not visible, so null means the home heading is gone or
        // hidden.
        assertNull(findText(screen, "Live Matches"));
    }
}
