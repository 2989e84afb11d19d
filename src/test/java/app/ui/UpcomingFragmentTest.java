/*
 * Drives the Upcoming tab of the drawer home activity. Each test gets a freshly copied data file
 * and a new activity, which is paused afterwards. The first test fills the list, reloads it with a
 * pull after an edit, then empties it and checks the spinner stops. The second test removes the
 * list from the reply and expects the api_error toast, then goes offline and expects no_internet.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.quanerel.ferraricricketline.AppTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpcomingFragmentTest extends AppTestCase {

    private ActivityController<DrawerHomeActivity> controller;
    private DrawerHomeActivity activity;

    @Before
    public void start() throws Exception {
        // Tests rewrite the shared data file, so it is reset before the activity is built and
        // makes its first request.
        Files.copy(Paths.get("stubs/server/data.json"), dataFile, StandardCopyOption.REPLACE_EXISTING);
        controller = Robolectric.buildActivity(DrawerHomeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopPolling() {
        controller.pause();
    }

    /** Taps Upcoming in the home screen's bottom navigation and gives the screen it added. */
    private View openUpcoming() {
        findText(activity.findViewById(R.id.bottom_navigation), "Upcoming").performClick();
        shadowOf(getMainLooper()).idle();
        ViewGroup container = activity.findViewById(R.id.main_container);
        // The newest child of main_container is the screen the click just added.
        return container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void listFillsAndPullReloads() throws Exception {
        View upcoming = openUpcoming();
        waitFor(() -> findText(upcoming, "5th Test, Australia v India") != null && findText(upcoming, "Wanderers, Johannesburg") != null);
        Files.writeString(dataFile, Files.readString(dataFile).replace("5th Test, Australia v India", "5th Test, Australia v India (day-night)"));
        Gestures.pull(upcoming.findViewById(R.id.swipeRefreshLayout), 10, 400);
        waitFor(() -> findText(upcoming, "5th Test, Australia v India (day-night)") != null);
        // No upcoming matches left: the list empties and the spinner stops.
        Files.writeString(dataFile, Files.readString(dataFile).replace("\"upcomingMatches\": [", "\"upcomingMatches\": [], \"old\": ["));
        // The rewrite before this pull keeps the reply valid JSON: an empty upcomingMatches array,
        // with the old entries moved under "old".
        Gestures.pull(upcoming.findViewById(R.id.swipeRefreshLayout), 10, 400);
        waitFor(() -> findText(upcoming, "5th Test, Australia v India (day-night)") == null);
        // An empty answer must still stop the spinner.
        assertFalse(refreshing(upcoming));
    }

    @Test
    public void failedAnswerAndNoNetworkShowTheirToasts() throws Exception {
        // With the key renamed, the reply has no upcomingMatches, and the app shows its api_error
        // toast.
        Files.writeString(dataFile, Files.readString(dataFile).replace("\"upcomingMatches\"", "\"noUpcomingMatches\""));
        View upcoming = openUpcoming();
        waitFor(() -> activity.getString(R.string.api_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refreshing(upcoming));

        // With no active network, a reopened tab shows no_internet at once, so no waitFor is used.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openUpcoming();
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
