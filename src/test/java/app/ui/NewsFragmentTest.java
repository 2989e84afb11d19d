/*
 * Opens News from the navigation drawer and checks a story title and a date. A title is then
 * edited in the data file and the list reloaded with a pull. A tap on the third story starts
 * NewsDetailView. The test builds that activity from the recorded intent and checks title, body
 * and a picture 160 pixels wide.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;
import com.quanerel.ferraricricketline.activity.NewsDetailView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest extends AppTestCase {

    private ActivityController<DrawerHomeActivity> controller;

    @After
    public void stopPolling() {
        controller.pause();
    }

    @Test
    public void newsListReloadsOnPullAndATapShowsTheStory() throws Exception {
        controller = Robolectric.buildActivity(DrawerHomeActivity.class).setup();
        DrawerHomeActivity activity = controller.get();
        activity.drawerLayout.openDrawer(GravityCompat.START);
        findText(activity.findViewById(R.id.nav_view), "News").performClick();
        View news = activity.findViewById(R.id.frame_container);
        waitFor(() -> findText(news, "Reddy hundred keeps India afloat at the MCG") != null && findText(news, "12 Jun 2025") != null);

        // The replaced words are only the start of the shown title, which later reads "... in Cape
        // Town".
        Files.writeString(dataFile, Files.readString(dataFile).replace("South Africa chase down 164", "Proteas chase down 164"));
        // This list picks up the edit after a pull on its swipe layout.
        Gestures.pull(news.findViewById(R.id.swipeRefreshLayout), 10, 400);
        waitFor(() -> findText(news, "Proteas chase down 164 in Cape Town") != null);

        // Row 2 is the edited story, so the detail screen shows the reloaded title came through
        // the intent.
        Gestures.tap(news.findViewById(R.id.recyclerNews), 2);
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailView.class.getName(), story.getComponent().getClassName());
        // Robolectric only records started activities, so the detail activity is built here from
        // the recorded intent.
        NewsDetailView detail = Robolectric.buildActivity(NewsDetailView.class, story).setup().get();
        View screen = detail.findViewById(android.R.id.content);
        assertNotNull(findText(screen, "Proteas chase down 164 in Cape Town"));
        assertNotNull(findText(screen, "South Africa won the first T20I against New Zealand by six wickets with an over to spare."));
        ImageView picture = detail.findViewById(R.id.imageNews);
        // The picture loads asynchronously; waiting for a 160-pixel-wide bitmap proves the served
        // image was decoded and set.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 160);
    }
}
