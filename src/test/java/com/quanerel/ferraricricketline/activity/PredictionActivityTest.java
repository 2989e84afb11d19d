/*
 * Exercises the tips screen reached from the home screen's Tips tab, using the register and login
 * forms helpers from ChatTestCase. openTips builds the home activity, taps Tips, and launches the
 * prediction activity with the intent that tap started. The tests cover local form validation and
 * a registration that loads the tip list and reports views. They also cover opening and refreshing
 * tips, failures against unreachable or erroring servers, and login to an existing account after a
 * wrong password and forgot password.
 */
package com.quanerel.ferraricricketline.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quanerel.ferraricricketline.ChatTestCase;
import com.quanerel.ferraricricketline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PredictionActivityTest extends ChatTestCase {

    /** The Tips tab of the home screen, as the app opens it. */
    private static PredictionActivity openTips() {
        DrawerHomeActivity home = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        findText(home.findViewById(R.id.frame_container), "Tips").performClick();
        // Launching with the started intent passes on whatever extras the home screen set.
        return Robolectric.buildActivity(PredictionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signUpShowsTipsSendsViewsOpensAndRefreshes() throws Exception {
        PredictionActivity activity = openTips();
        View forms = activity.findViewById(R.id.ll_addUser);
        // An empty username, and then an email with no domain, are rejected locally with a toast
        // and no progress dialog, which the null latest dialog confirms.
        submitRegister(forms, "", "pw", "tia@example.com");
        assertEquals("Please enter Username", ShadowToast.getTextOfLatestToast());
        submitRegister(forms, "tia", "pw", "tia@");
        assertEquals("Please enter Email", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        submitRegister(forms, "tia", "pw", "tia@example.com");
        RecyclerView list = activity.findViewById(R.id.recyclerPre);
        waitFor(() -> findText(list, "Australia v India, 4th Test") != null);
        assertEquals("tia", prefs().getString("USERNAME", ""));
        assertEquals("tia@example.com", prefs().getString("EMAIL", ""));
        // The tip ids, newest first, for this user (the class's backend keeps other tests' views).
        JsonObject view = new JsonObject();
        view.addProperty("Appname", "Ferrari");
        // The expected PostId has each id followed by a comma, so the body matches only if the app
        // joins the tip ids exactly that way.
        view.addProperty("PostId", "9,8,7,");
        view.addProperty("Userid", prefs().getString("USERID", ""));
        // JsonObject equality compares members regardless of order, so property order in the
        // posted body doesn't matter.
        waitFor(() -> backend.posted("PostView").contains(view));

        // A tap on the first row opens that tip's image URL with ACTION_VIEW.
        tapRow(list, list.getChildAt(0), false);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(backend.url() + "images/tip.png", open.getDataString());

        // Editing the backend's data file changes the served title, so the 5th Test title can only
        // appear if the pull fetched the list again.
        Files.writeString(dataFile, Files.readString(dataFile).replace("4th Test\", \"description", "5th Test\", \"description"));
        pull(activity.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> findText(list, "Australia v India, 5th Test") != null);

        // A pull that can't reach the server stops its spinner.
        View tips = activity.findViewById(android.R.id.content);
        withBackendAt(deadBackend(), () -> {
            pull(tips.findViewById(R.id.swipeRefreshLayout));
            // The spinner must be running right after the pull, so the later wait proves it
            // stopped after the failure rather than never starting.
            assertTrue(refreshing(tips));
            waitFor(() -> !refreshing(tips));
        });
    }

    @Test
    public void formsRecoverWhenRequestsFail() throws Exception {
        // Preferences are cleared so no stored user skips the forms and formsFail's final
        // empty-USERNAME check can hold.
        prefs().edit().clear().commit();
        formsFail(openTips().findViewById(R.id.ll_addUser));
    }

    @Test
    public void takenNameWrongPasswordForgotPasswordThenLogin() {
        // zed is registered, then the stored login is cleared, so the server knows the name while
        // the tips screen shows the forms again.
        String zedId = register("zed");
        prefs().edit().clear().commit();
        PredictionActivity activity = openTips();
        View forms = activity.findViewById(R.id.ll_addUser);
        submitRegister(forms, "zed", "other", "zed2@example.com");
        waitFor(() -> "Username Already Exist !".equals(ShadowToast.getTextOfLatestToast()));

        forms.findViewById(R.id.ll_login_tab).performClick();
        ((EditText) forms.findViewById(R.id.edt_username_login)).setText("zed");
        ((EditText) forms.findViewById(R.id.edt_password_login)).setText("wrong");
        forms.findViewById(R.id.btn_submit_login).performClick();
        waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));

        findText(forms, "Forgot password?").performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.pop_edt_email)).setText("zed@example.com");
        popup.findViewById(R.id.pop_btn_submit).performClick();
        waitFor(() -> !popup.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Username/Password has been sent"));

        ((EditText) forms.findViewById(R.id.edt_password_login)).setText("pw-zed");
        forms.findViewById(R.id.btn_submit_login).performClick();
        waitFor(() -> findText(activity.findViewById(R.id.recyclerPre), "England v Pakistan, 2nd ODI") != null);
        // Logging in brings back the same USERID that the registration stored.
        assertEquals(zedId, prefs().getString("USERID", ""));
        assertEquals("zed", prefs().getString("USERNAME", ""));
    }
}
