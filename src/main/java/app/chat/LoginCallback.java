package app.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.chat.model.LoginResponse;

import com.quanerel.ferraricricketline.chat.GroupChatActivity;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Handles the login response. Unlike registration, it does not store EMAIL.
 */
public class LoginCallback implements f_2<LoginResponse>
{
    public final ContactsFragment fragment;

    public LoginCallback(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(d_2<LoginResponse> call, c0<LoginResponse> response)
    {
        if (response.b.isSuccess())
        {
            SharedPreferences.Editor editor = fragment.preferences.edit();
            editor.putString("USERID", "" + response.b.getData().get(0).getUserId());
            // Storing a non-empty USERNAME is what makes the fragment open in chat mode next time.
            editor.putString("USERNAME", fragment.loginUsername.getText().toString());

            editor.apply();

            fragment.a(new Intent(fragment.g(), GroupChatActivity.class));
            ContactsFragment.switchToHomeScreen(fragment);
        }
        else
        {
            // The server's own message is shown on failure, and the forms stay visible.
            fragment.showShortToast(response.b.getMessage());
            fragment.setChatVisible(false);
        }
        fragment.dismissProgress();
    }

    @Override
    public void a(d_2<LoginResponse> call, Throwable t)
    {
        Log.e(" HomeActivity error ", t.toString());
    }
}
