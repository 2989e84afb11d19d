/*
 * Checks the Stats tab of the match activity for match 2, an England v Pakistan ODI. The tab shows
 * a detail line and one pager page per titled section, each loading its HTML into a WebView. Tab
 * titles move the pager, and reopening the tab builds a new pager. A second test removes the
 * active network and expects a toast and no tabs.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchStatsFragmentTest extends AppTestCase {

    /**
     * HomeActivity is built with the four extras a tapped match carries; the Stats click and the
     * looper idle let the fragment attach before the activity is returned.
     */
    static HomeActivity openStats() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("MatchId", "2")
                .putExtra("Match", "2nd ODI, England v Pakistan").putExtra("MatchType", "Result").putExtra("MatchT", "ODI")).setup().get();
        findText(activity.findViewById(R.id.bottom_navigation), "Stats").performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void statsShowTheDetailLineAndOneTabPerTitledSection() {
        HomeActivity activity = openStats();
        View screen = activity.findViewById(R.id.main_container);
        waitFor(() -> findText(screen, "2nd ODI, England v Pakistan, Lord's") != null);
        assertNotNull(findText(screen, "Scorecard"));
        assertNotNull(findText(screen, "Head to Head"));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The third section has no title, so no tab.
        assertEquals(2, pager.getChildCount());
        WebView second = ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.webView);
        // getLastLoadDataWithBaseURL reads back the exact HTML string the second page's WebView
        // was given.
        assertEquals("<p>ODIs played: 92. England won 57, Pakistan won 32, no result 3.</p>", shadowOf(second).getLastLoadDataWithBaseURL().data);
        findText(screen, "Head to Head").performClick();
        // Clicking the second tab's title moves the pager to index 1.
        assertEquals(1, pager.getCurrentItem());

        // Opened a second time, the new pager shows its own pages.
        View nav = activity.findViewById(R.id.bottom_navigation);
        findText(nav, "Playing XI").performClick();
        waitFor(() -> findText(screen, "Joe Root") != null);
        findText(nav, "Stats").performClick();
        // The identity check passes only once Stats has replaced the old pager with a new one,
        // which must again hold two pages.
        waitFor(() -> screen.findViewById(R.id.viewPager) != pager && ((ViewGroup) screen.findViewById(R.id.viewPager)).getChildCount() == 2);
    }

    @Test
    public void offlineShowsNoInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View screen = openStats().findViewById(R.id.main_container);
        // No waitFor is used: the toast is already there once openStats has idled the looper.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(findText(screen, "Scorecard"));
    }
}
