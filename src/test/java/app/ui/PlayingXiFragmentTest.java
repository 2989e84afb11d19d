/*
 * Opens the match activity, whose first screen lists one collapsible card per team and innings.
 * Tapping a card inserts its players and a divider, and tapping again removes them. After an edit
 * to the data file, a pull rebuilds the card list instead of adding to it. A second test checks
 * the toasts and the stopped spinner for a refused reply and for a backend that cannot be reached.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PlayingXiFragmentTest extends AppTestCase {

    /**
     * Only the match id and format vary; Match and MatchType are both fixed at "Result".
     */
    static View open(String id, String format) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("MatchId", id)
                .putExtra("Match", "Result").putExtra("MatchType", "Result").putExtra("MatchT", format)).setup().get();
        return activity.findViewById(R.id.main_container);
    }

    @Test
    public void cardsPerTeamAndInningsExpandAndCollapseAndPullRebuilds() throws Exception {
        View screen = open("1", "Test");
        waitFor(() -> findText(screen, "India - Innings 1") != null);
        assertNotNull(findText(screen, "Australia - Innings 1"));
        assertNotNull(findText(screen, "India - Innings 2"));
        assertNotNull(findText(screen, "Australia - Innings 2"));
        assertNull(findText(screen, "1. Nitish Kumar Reddy"));
        // Four children are just the four collapsed cards, with no player rows added yet.
        assertEquals(4, ((ViewGroup) screen.findViewById(R.id.expandableView)).getChildCount());

        // The players come last received first, then the divider closes the group.
        findText(screen, "India - Innings 1").performClick();
        assertNotNull(findText(screen, "1. Nitish Kumar Reddy"));
        assertNotNull(findText(screen, "114 (189)"));
        assertNotNull(findText(screen, "3. Rohit Sharma"));
        // 4 cards + 3 player rows + 1 divider = 8 children while India's first innings is open.
        assertEquals(4 + 3 + 1, ((ViewGroup) screen.findViewById(R.id.expandableView)).getChildCount());
        findText(screen, "India - Innings 1").performClick();
        assertNull(findText(screen, "1. Nitish Kumar Reddy"));

        // Moving one Australian player from innings 2 to innings 3 makes a fifth group, "Australia
        // - Innings 3".
        Files.writeString(dataFile, Files.readString(dataFile).replace("\"Innings\": 2, \"PlayerName\": \"Pat Cummins\"",
                "\"Innings\": 3, \"PlayerName\": \"Pat Cummins\""));
        Gestures.pull(screen.findViewById(R.id.swipeRefreshLayout), 10, 300);
        waitFor(() -> findText(screen, "Australia - Innings 3") != null);
        // Rebuilt, not stacked: the five groups' cards only.
        assertEquals(5, ((ViewGroup) screen.findViewById(R.id.expandableView)).getChildCount());
    }

    @Test
    public void aRefusedOrFailedReplyShowsItsToastAndStopsTheSpinner() throws Exception {
        // Match id 99 draws the "something went wrong" reply instead of a lineup.
        View refused = open("99", "Test");
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refreshing(refused));
        // withBackendAt points the app at a port with nothing listening and restores the real URL
        // in finally, even if an assertion fails inside.
        withBackendAt(deadBackend(), () -> {
            View failed = open("1", "Test");
            waitFor(() -> "Your internet connection is weak, please try again".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(refreshing(failed));
        });
    }
}
