/*
 * Checks a series screen reached two ways: by the second result on the home screen, and by
 * SeriesDetailActivity opened with an id and title. One shared helper checks the matches page, the
 * points table, a team picture and a tab switch. The detail activity must finish when its toolbar
 * arrow is tapped. A series without matches shows "No data found" and hides the list.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;
import com.quanerel.ferraricricketline.activity.SeriesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SeriesListFragmentTest extends AppTestCase {

    /** The series' two pages: its matches, and its points table with each team's picture. */
    static void showsTriNationSeries(View screen) {
        // Waits for text from both pages, a match name and a points line, before the plain asserts
        // that follow.
        waitFor(() -> findText(screen, "3rd ODI") != null && findText(screen, "P 2, W 1, L 1, NR 0, Pts 2, NRR +0.105") != null);
        assertNotNull(findText(screen, "Matches"));
        assertNotNull(findText(screen, "Edgbaston, Birmingham"));
        assertNotNull(findText(screen, "New Zealand"));
        // Pager child 1 is the points table page; 64 is the width of the team picture once it has
        // loaded.
        ImageView picture = ((ViewGroup) ((ViewPager) screen.findViewById(R.id.pager)).getChildAt(1)).findViewById(R.id.teamImage);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
        findText(screen, "Points Table").performClick();
        // Clicking the Points Table title moves the pager to index 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void aResultOnTheHomeScreenOpensItsSeries() {
        ActivityController<DrawerHomeActivity> controller = Robolectric.buildActivity(DrawerHomeActivity.class).setup();
        DrawerHomeActivity activity = controller.get();
        View screen = activity.findViewById(R.id.frame_container);
        waitFor(() -> findText(screen, "Tri-Nation ODI Series 2025") != null);
        // Row 1 of the results list opens the Tri-Nation series; MatchesFragmentTest taps row 0,
        // which opens series 101.
        Gestures.tap(activity.findViewById(R.id.recyclerResMatches), 1);
        // searTitle exists only once the series screen has replaced the home screen inside
        // frame_container.
        waitFor(() -> screen.findViewById(R.id.searTitle) != null);
        assertNotNull(findText(screen.findViewById(R.id.searTitle), "Tri-Nation ODI Series 2025"));
        showsTriNationSeries(screen);
        controller.pause();
    }

    @Test
    public void detailScreenShowsTheSeriesAndItsBackArrowFinishes() {
        SeriesDetailActivity activity = Robolectric.buildActivity(SeriesDetailActivity.class, new Intent()
                .putExtra("SeriesId", "102").putExtra("SeriesTitle", "Tri-Nation ODI Series 2025")).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        // The toolbar shows the SeriesTitle extra as soon as setup returns.
        assertNotNull(findText(activity.findViewById(R.id.toolbar), "Tri-Nation ODI Series 2025"));
        showsTriNationSeries(screen);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation arrow is found by type among the toolbar's children and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // isFinishing turns true once the click has called finish on the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSeriesWithoutMatchesShowsNoData() {
        SeriesDetailActivity activity = Robolectric.buildActivity(SeriesDetailActivity.class, new Intent()
                .putExtra("SeriesId", "103").putExtra("SeriesTitle", "Women's Ashes 2025")).setup().get();
        // Pager child 0 is the matches page.
        View matches = ((ViewPager) activity.findViewById(R.id.pager)).getChildAt(0);
        waitFor(() -> findText(matches, "No data found") != null);
        // With no matches, the swipe layout holding the list is GONE and only the message shows.
        assertEquals(View.GONE, matches.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }
}
