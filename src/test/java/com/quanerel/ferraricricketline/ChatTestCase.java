package com.quanerel.ferraricricketline;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the chat and tips screens: users made through the chat's register form, as a user would,
 * and the app's socket closed after each test.
 */
public abstract class ChatTestCase extends AppTestCase {

    protected static SharedPreferences prefs() {
        return Ferrari.getInstance().getPreferences();
    }

    /** The drawer's Chats item with no stored USERNAME: the chat's login and register forms. */
    protected static DrawerHomeActivity openChatForms() {
        DrawerHomeActivity home = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        findText(home.findViewById(R.id.nav_view), "Chats").performClick();
        waitFor(() -> home.findViewById(R.id.ll_addUser) != null);
        return home;
    }

    /** Fills the register form and presses Register. */
    protected static void submitRegister(View forms, String name, String password, String email) {
        forms.findViewById(R.id.ll_login_reg).performClick();
        ((EditText) forms.findViewById(R.id.edt_username_reg)).setText(name);
        ((EditText) forms.findViewById(R.id.edt_password_reg)).setText(password);
        ((EditText) forms.findViewById(R.id.edt_email_reg)).setText(email);
        forms.findViewById(R.id.btn_submit_reg).performClick();
    }

    /** Registers through the form and returns the USERID the app stored; the app stays logged in. */
    protected static String register(String name) {
        prefs().edit().clear().commit();
        submitRegister(openChatForms().findViewById(R.id.ll_addUser), name, "pw-" + name, name + "@example.com");
        waitFor(() -> !prefs().getString("USERID", "").isEmpty());
        return prefs().getString("USERID", "");
    }

    /** What the other user's device sends: a chat message over HTTP (no toUser: to the group). */
    protected static void send(String userId, String username, String toUser, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("username", username);
        body.addProperty("toUser", toUser);
        body.addProperty("message", message);
        body.addProperty("app", "3");
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "chat/sendMessage")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build()).execute().close();
    }

    /** Submits against the backend at url: the progress it shows goes, and the toast tells why. */
    protected static void failsWith(String url, Runnable submit, String toast) {
        withBackendAt(url, () -> {
            ShadowToast.reset();
            submit.run();
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        });
    }

    /**
     * The login, forgot-password and register forms with no server, then a login answered with an
     * error status, which has no body to read: each request's progress goes, a toast tells why,
     * and nobody is logged in.
     */
    protected static void formsFail(View forms) throws IOException {
        String weak = forms.getContext().getString(R.string.inter_conn_weak), dead = deadBackend();
        forms.findViewById(R.id.ll_login_tab).performClick();
        ((EditText) forms.findViewById(R.id.edt_username_login)).setText("eve");
        ((EditText) forms.findViewById(R.id.edt_password_login)).setText("pw-eve");
        failsWith(dead, () -> forms.findViewById(R.id.btn_submit_login).performClick(), weak);
        findText(forms, "Forgot password?").performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.pop_edt_email)).setText("eve@example.com");
        failsWith(dead, () -> popup.findViewById(R.id.pop_btn_submit).performClick(), weak);
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.pop_btn_close).performClick();
        failsWith(backend.url() + "gone/", () -> forms.findViewById(R.id.btn_submit_login).performClick(), forms.getContext().getString(R.string.api_error));
        failsWith(dead, () -> submitRegister(forms, "eve", "pw-eve", "eve@example.com"), weak);
        assertEquals("", prefs().getString("USERNAME", ""));
    }

    /** A tap (or a long press) at the row's centre, dispatched to the list as the screen does. */
    protected static void tapRow(RecyclerView list, View row, boolean longPress) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A downward pull on the refresh layout, far past the distance that starts a refresh. */
    protected static void pull(View refresh) {
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, 900, 0));
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps on a device in UTC+5:30, the server's times being UTC. */
    protected static void inIndia(Steps steps) throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            steps.run();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @After
    public void closeSocket() {
        Ferrari.getInstance().getSocket().close();
    }
}
