/*
 * Opens HomeActivity for a finished ODI with id 2 and checks that the playing elevens from the
 * backend data land in the two team containers, each player on one side only.
 */
package app.core.main.ui;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DefaultPlayingXiFragmentTest extends AppTestCase {

    @Test
    public void playersAreSplitIntoTheTwoTeamLists() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("MatchId", "2")
                .putExtra("Match", "2nd ODI, England v Pakistan").putExtra("MatchType", "Result").putExtra("MatchT", "ODI")).setup().get();
        View teamA = activity.findViewById(R.id.teamAContainer);
        View teamB = activity.findViewById(R.id.teamBContainer);
        // Both lists fill asynchronously, so the test waits for one player in each before the
        // remaining checks.
        waitFor(() -> findText(teamA, "Joe Root") != null && findText(teamB, "Babar Azam") != null);
        assertNotNull(findText(teamA, "88 (92)"));
        assertNotNull(findText(teamA, "Jos Buttler"));
        assertNotNull(findText(teamB, "Shaheen Afridi"));
        // The negative checks prove that each player went to one list only, not to both.
        assertNull(findText(teamA, "Babar Azam"));
        assertNull(findText(teamB, "Joe Root"));
    }
}
