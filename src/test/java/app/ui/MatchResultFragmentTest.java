/*
 * Checks the Results screen of the drawer home activity against the backend's data file. Finished
 * matches arrive ten at a time, a pull one way loads the next window, and the opposite pull shows
 * a different set. A tap on a row starts HomeActivity with the match's extras. A second test
 * stores banner and footer URLs in shared preferences and checks which ad view shows. Before each
 * test the data file is reset. The activity is built on the first openResults call and paused
 * after the test.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchResultFragmentTest extends AppTestCase {

    /**
     * The test shows FIRST and TENTH together in the first window and ELEVENTH absent from it, so
     * ELEVENTH only appears after the window moves.
     */
    private static final String FIRST = "1st T20I, South Africa v New Zealand", TENTH = "2nd ODI, South Africa v England",
            ELEVENTH = "1st ODI, South Africa v England";

    /**
     * Set only by openResults, so a second call in the same test reuses this activity; stopPolling
     * dereferences it, so every test here must call openResults.
     */
    private ActivityController<DrawerHomeActivity> controller;
    private DrawerHomeActivity activity;

    @Before
    public void freshData() throws Exception {
        // The data file is shared by the whole class and the tests rewrite it, so each test starts
        // again from the untouched copy.
        Files.copy(Paths.get("stubs/server/data.json"), dataFile, StandardCopyOption.REPLACE_EXISTING);
    }

    @After
    public void stopPolling() {
        controller.pause();
    }

    /** Taps Results in the bottom navigation and gives the screen it added. */
    private View openResults() {
        if (controller == null) {
            controller = Robolectric.buildActivity(DrawerHomeActivity.class).setup();
            activity = controller.get();
        }
        // Idling the main looper after the click lets the fragment transaction run before the
        // container is read.
        findText(activity.findViewById(R.id.bottom_navigation), "Results").performClick();
        shadowOf(getMainLooper()).idle();
        ViewGroup container = activity.findViewById(R.id.main_container);
        // The newest child of main_container is returned, so a second call gets the screen it just
        // added rather than the earlier one.
        return container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void resultsComeInWindowsOfTenAndATapOpensTheMatch() {
        View results = openResults();
        waitFor(() -> findText(results, FIRST) != null && findText(results, TENTH) != null);
        // The tenth title is present while the eleventh is not, which pins the window size at ten.
        assertNull(findText(results, ELEVENTH));
        Gestures.pull(results, 10, 400);
        // After the pull the next window replaces the first one rather than extending it, so FIRST
        // must be gone.
        waitFor(() -> findText(results, ELEVENTH) != null && findText(results, FIRST) == null);

        // Reopening Results starts again from the first window, as the wait for FIRST shows.
        View again = openResults();
        waitFor(() -> findText(again, FIRST) != null);
        Gestures.pull(again, 400, 10);
        // The opposite pull shows a match that is in neither window seen so far, and TENTH
        // disappears.
        waitFor(() -> findText(again, "Only Test, New Zealand v England") != null && findText(again, TENTH) == null);

        // Row 0 of the list now shown holds ELEVENTH, whose id is 16 in the expected intent.
        Gestures.tap(again.findViewById(R.id.recyclerMatches), 0);
        Intent match = shadowOf(activity).getNextStartedActivity();
        // Class name and four extras are joined with "|" so one assertion checks them all.
        assertEquals(".activity.HomeActivity|16|1st ODI, South Africa v England|Result|ODI", match.getComponent().getShortClassName() + "|"
                + match.getStringExtra("MatchId") + "|" + match.getStringExtra("Match") + "|" + match.getStringExtra("MatchType") + "|" + match.getStringExtra("MatchT"));
    }

    @Test
    public void bannerOrFooterShowAsThePrefsSay() throws Exception {
        // No ad fields in the live matches, so no footer is stored.
        Files.writeString(dataFile, Files.readString(dataFile).replace("\"adimage\"", "\"noadimage\""));
        // The top banner URL goes into preferences before the screen opens, so the screen reads it
        // on creation.
        SharedPreferences prefs = Ferrari.getInstance().getPreferences();
        prefs.edit().putString("starTopbannerurl", backend.url() + "images/footer.png").commit();
        View results = openResults();
        // With only a top banner stored, the custom footer stays hidden and adView is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.adCustomeFooter).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        waitFor(() -> findText(results, FIRST) != null);
        // With a top banner a pull from the top shows it, clears the spinner and loads nothing.
        Gestures.pull(results, 10, 400);
        // The spinner is already off right after the pull and FIRST is still listed, so no new
        // window was loaded.
        assertFalse(((SwipyRefreshLayout) results).isRefreshing());
        assertNotNull(findText(results, FIRST));

        // Once a main footer URL is stored as well, a reopened screen swaps the two views: custom
        // footer shown, adView gone.
        prefs.edit().putString("starMainfooterurl", backend.url() + "images/footer.png").commit();
        openResults();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adCustomeFooter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
