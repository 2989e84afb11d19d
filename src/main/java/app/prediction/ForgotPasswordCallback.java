/*
 * Handles the reply to a forgot-password request for PredictionActivity. On success it tells the
 * user to check their email and closes the dialog; otherwise it asks for a retry. Progress is
 * hidden on every path.
 */
package app.prediction;

import android.app.Dialog;
import android.util.Log;

import app.chat.model.UserResponse;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.PredictionActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ForgotPasswordCallback implements
        Callback<UserResponse> {

    public final PredictionActivity activity;
    public final Dialog dialog;

    public ForgotPasswordCallback(PredictionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        // Success needs both an HTTP success status and the body's isSuccess flag, and the body is
        // read only after the status check passes.
        if (response.isSuccessful() && response.body().isSuccess()) {
            activity.showToast("Username/Password has been sent on your registered email id." +
                    " If you don't see it within a few minutes, Check your spam folder.");
            dialog.dismiss();
        } else {
            activity.showToast("Please Rety !");
            // A failed reply also resets the login view while the dialog stays open.
            activity.updateLoginView(false);
        }
        // Runs after either branch, so the progress the caller showed always ends.
        activity.hideProgress();
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable t) {
        // A transport failure is logged and told, and ends the progress; the dialog stays for a
        // retry.
        Log.e(" HomeActivity error ", t.toString());
        activity.showToast(activity.getString(R.string.inter_conn_weak));
        activity.hideProgress();
    }
}
