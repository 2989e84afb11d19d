/*
 * Drives the chat screens of DrawerHomeActivity through ChatTestCase's helpers. The first tests
 * cover the login and register forms: their validation toasts, the preferences a successful
 * sign-up or login writes, and the recovery when requests fail. The last test covers the contacts
 * list, which is fed by the backend and the app's shared socket. Users and messages are made with
 * register and send before the screen is opened. Every reply is asynchronous, so each step waits
 * with waitFor instead of assuming an order.
 */
package app.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quanerel.ferraricricketline.ChatTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;
import com.quanerel.ferraricricketline.chat.GroupChatActivity;
import com.quanerel.ferraricricketline.chat.UserChatActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest extends ChatTestCase {

    @Test
    public void registerFormValidatesThenSignsUp() {
        DrawerHomeActivity home = openChatForms();
        View forms = home.findViewById(R.id.ll_addUser);
        View login = forms.findViewById(R.id.cv_login), registerCard = forms.findViewById(R.id.cv_reg);
        // The register tab hides the login card and the login tab brings it back, so exactly one
        // of the two cards is visible at a time.
        forms.findViewById(R.id.ll_login_reg).performClick();
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(View.VISIBLE, registerCard.getVisibility());
        forms.findViewById(R.id.ll_login_tab).performClick();
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, registerCard.getVisibility());

        // An empty username and an email with nothing after the @ are each refused with their own
        // toast before any request goes out.
        submitRegister(forms, "", "pw", "ann@example.com");
        assertEquals("Please enter Username", ShadowToast.getTextOfLatestToast());
        submitRegister(forms, "ann", "pw", "ann@");
        assertEquals("Please enter Email", ShadowToast.getTextOfLatestToast());
        // Neither was sent: no "Please wait.." progress came up.
        assertNull(ShadowDialog.getLatestDialog());

        // A valid form is sent. The reply comes later, so the test waits until USERID is stored,
        // then checks the name and email saved beside it and that GroupChatActivity was started.
        submitRegister(forms, "ann", "pw", "ann@example.com");
        waitFor(() -> !prefs().getString("USERID", "").isEmpty());
        assertEquals("ann", prefs().getString("USERNAME", ""));
        assertEquals("ann@example.com", prefs().getString("EMAIL", ""));
        assertEquals(GroupChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenNameWrongPasswordForgotPasswordThenLogin() {
        // bob exists on the backend first. Clearing the preferences leaves the app with no stored
        // user, so the forms come up for a fresh attempt.
        String bobId = register("bob");
        prefs().edit().clear().commit();
        DrawerHomeActivity home = openChatForms();
        View forms = home.findViewById(R.id.ll_addUser);
        // Registering the taken name bob fails with a toast even though the email is a new one.
        submitRegister(forms, "bob", "other", "bob2@example.com");
        waitFor(() -> "Username Already Exist !".equals(ShadowToast.getTextOfLatestToast()));

        forms.findViewById(R.id.ll_login_tab).performClick();
        ((EditText) forms.findViewById(R.id.edt_username_login)).setText("bob");
        ((EditText) forms.findViewById(R.id.edt_password_login)).setText("wrong");
        // The wrong password is answered with a toast, which the test waits for since the reply is
        // asynchronous.
        forms.findViewById(R.id.btn_submit_login).performClick();
        waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));

        // The forgot-password popup closes once its request succeeds, and its toast is matched
        // only by its opening words.
        findText(forms, "Forgot password?").performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.pop_edt_email)).setText("bob@example.com");
        popup.findViewById(R.id.pop_btn_submit).performClick();
        waitFor(() -> !popup.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Username/Password has been sent"));

        ((EditText) forms.findViewById(R.id.edt_password_login)).setText("pw-bob");
        // With the password pw-bob the login succeeds and stores the same id that register
        // returned for bob.
        forms.findViewById(R.id.btn_submit_login).performClick();
        waitFor(() -> bobId.equals(prefs().getString("USERID", "")));
        assertEquals("bob", prefs().getString("USERNAME", ""));
        assertEquals(GroupChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formsRecoverWhenRequestsFail() throws Exception {
        // The preferences are cleared so no user is stored, and ChatTestCase's formsFail then runs
        // its checks on the forms view.
        prefs().edit().clear().commit();
        formsFail(openChatForms().findViewById(R.id.ll_addUser));
    }

    @Test
    public void contactsSyncFilterOpenDeleteAndNewSender() throws Exception {
        // Four users are made. bob2 and cat each message ann2 before the screen opens, while dan
        // sends nothing until later in the test.
        String bobId = register("bob2"), catId = register("cat"), danId = register("dan"), annId = register("ann2");
        send(bobId, "bob2", annId, "hi ann");
        send(catId, "cat", annId, "hello");
        DrawerHomeActivity home = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        // The Chat entry on the home screen brings up the contacts list, which loads
        // asynchronously.
        findText(home.findViewById(R.id.frame_container), "Chat").performClick();
        waitFor(() -> home.findViewById(R.id.rvUsers) != null);
        RecyclerView list = home.findViewById(R.id.rvUsers);
        waitFor(() -> findText(list, "bob2") != null && findText(list, "cat") != null);
        // The test waits for the shared socket to connect so that dan's later message can reach
        // the list while it is shown.
        waitFor(() -> Ferrari.getInstance().getSocket().connected());

        home.findViewById(R.id.ll_group).performClick();
        assertEquals(GroupChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Filtered, the one row shown is bob2 (cat is first in the full list): a tap opens his chat
        // and a long press then Yes deletes it.
        EditText search = home.findViewById(R.id.ed_search_contact);
        search.setText("bo");
        waitFor(() -> findText(list, "cat") == null && findText(list, "bob2") != null);
        // tapRow's last argument picks a plain tap (false) or a long press (true), and row 0 is
        // bob2 while the filter is on.
        tapRow(list, list.getChildAt(0), false);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(UserChatActivity.class.getName(), chat.getComponent().getClassName());
        // The started chat carries the tapped contact as the serializable extra "Object".
        assertEquals("bob2", ((ChatListResponse.ChatItem) chat.getSerializableExtra("Object")).getUsername());

        tapRow(list, list.getChildAt(0), true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> findText(list, "bob2") == null);
        // The search is cleared and run again through the search button: cat comes back while the
        // deleted bob2 stays gone.
        search.setText("");
        home.findViewById(R.id.img_SearchContacts).performClick();
        waitFor(() -> findText(list, "cat") != null);
        assertNull(findText(list, "bob2"));

        // Not a contact yet: his singleChat reaches ann's room (joined by CONNECTION_REQUEST) and adds him.
        send(danId, "dan", annId, "new here");
        waitFor(() -> findText(list, "dan") != null);

        // A delete that can't reach the server keeps the row.
        failsWith(deadBackend(), () -> {
            tapRow(list, list.getChildAt(0), true);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The looper is idled inside the lambda, so the delete's queued work runs while
            // failsWith still holds the unreachable backend. The expected toast is failsWith's
            // last argument.
            shadowOf(Looper.getMainLooper()).idle();
        }, "Timeout , Contact Sync Failed !");
        // cat is still listed after the delete that failed.
        assertNotNull(findText(list, "cat"));

        // Back on the Chat screen, the new list (and only it) takes the socket's messages.
        findText(home.findViewById(R.id.bottom_navigation), "Home").performClick();
        // Home then Chat builds a new contacts list. Waiting for an rvUsers other than list makes
        // sure the rebuilt one is the one checked.
        findText(home.findViewById(R.id.bottom_navigation), "Chat").performClick();
        waitFor(() -> home.findViewById(R.id.rvUsers) != null && home.findViewById(R.id.rvUsers) != list);
        RecyclerView again = home.findViewById(R.id.rvUsers);
        waitFor(() -> findText(again, "cat") != null);
        // Exactly one singleChat listener on the shared socket after the screen was built twice,
        // so the first list no longer listens.
        assertEquals(1, Ferrari.getInstance().getSocket().listeners("singleChat").size());
        // bob2, deleted earlier, messages again and shows up in the new list.
        send(bobId, "bob2", annId, "back again");
        waitFor(() -> findText(again, "bob2") != null);
    }
}
