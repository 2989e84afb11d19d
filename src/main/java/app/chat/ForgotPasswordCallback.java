package app.chat;

import android.app.Dialog;
import android.util.Log;

import app.chat.model.UserResponse;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Handles the forgot-password response for the dialog it was given.
 */
public class ForgotPasswordCallback implements f_2<UserResponse>{

    public final ContactsFragment fragment;
    public final Dialog dialog;

    public ForgotPasswordCallback(ContactsFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(d_2<UserResponse> call, c0<UserResponse> response)
    {
        if (response.b.isSuccess())
        {
            // The dialog is dismissed only on success; on failure it stays open so the user can
            // try again.
            fragment.showShortToast("Username/Password has been sent on your registered email id. If you don't see it within a few minutes, Check your spam folder.");
            dialog.dismiss();
        }
        else
        {
            fragment.showShortToast("Please Rety !");
            // A failed reset also hides the chat list and shows the login and register area.
            fragment.setChatVisible(false);
        }
        fragment.dismissProgress();
    }

    @Override
    public void a(d_2<UserResponse> call, Throwable t)
    {
        Log.e(" HomeActivity error ", t.toString());
    }
}
