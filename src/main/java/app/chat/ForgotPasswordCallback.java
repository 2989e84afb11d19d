/*
 * Handles the reply to the forgot-password request sent from ContactsFragment's popup. It closes
 * that popup only when the server reports success, and it clears the progress indicator that the
 * popup's submit button showed.
 */
package app.chat;

import android.app.Dialog;
import android.util.Log;

import app.chat.model.UserResponse;

import com.quanerel.ferraricricketline.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ForgotPasswordCallback implements Callback<UserResponse>{

    public final ContactsFragment fragment;
    public final Dialog dialog;

    public ForgotPasswordCallback(ContactsFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response)
    {
        if (response.isSuccessful() && response.body().isSuccess())
        {
            fragment.showLongToast("Username/Password has been sent on your registered email id. If you don't see it within a few minutes, Check your spam folder.");
            dialog.dismiss();
        }
        else
        {
            // When the status is an error or the success flag is false, the popup stays open for
            // another try and the login and registration forms stay showing.
            fragment.showLongToast("Please Rety !");
            fragment.setChatVisible(false);
        }
        fragment.dismissProgress();
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable t)
    {
        Log.e(" HomeActivity error ", t.toString());
        fragment.showLongToast(fragment.getString(R.string.inter_conn_weak));
        fragment.dismissProgress();
    }
}
