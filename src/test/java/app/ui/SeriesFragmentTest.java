/*
 * Opens the match activity for live match 2 and switches to Odds. The test checks the HTML of the
 * two pager pages and that tab clicks move the pager both ways. After a price changes in the data
 * file, a pull reloads the first page.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesFragmentTest extends AppTestCase {

    /** The HTML the pager's page at this position shows. */
    static String page(ViewPager pager, int position) {
        // Takes the pager child at position and reads the HTML last loaded into the WebView inside
        // it.
        WebView page = ((ViewGroup) pager.getChildAt(position)).findViewById(R.id.webView);
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void oddsTabsFollowThePagerAndAPullReloads() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("MatchId", "2")
                .putExtra("Match", "Live").putExtra("MatchType", "Live").putExtra("MatchT", "ODI")).setup().get();
        View screen = activity.findViewById(R.id.main_container);
        findText(activity.findViewById(R.id.bottom_navigation), "Odds").performClick();
        // Idling lets the Odds fragment transaction run before viewPager is looked up.
        shadowOf(getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        waitFor(() -> findText(screen, "Session Odds") != null);
        // Two pages: match odds first, session odds second, as the contents checked below show.
        assertEquals(2, pager.getChildCount());
        assertEquals(true, page(pager, 0).contains("<td>England</td><td>1.62</td>"));
        assertEquals(true, page(pager, 1).contains("<td>40 overs</td><td>224</td>"));

        findText(screen, "Session Odds").performClick();
        assertEquals(1, pager.getCurrentItem());
        findText(screen, "Match Odds").performClick();
        assertEquals(0, pager.getCurrentItem());

        Files.writeString(dataFile, Files.readString(dataFile).replace("<td>1.62</td>", "<td>1.58</td>"));
        Gestures.pull(screen.findViewById(R.id.swipeRefreshLayout), 10, 300);
        // The same pager object is read again, so the reload updates its existing first page.
        waitFor(() -> page(pager, 0).contains("<td>England</td><td>1.58</td>"));
    }
}
