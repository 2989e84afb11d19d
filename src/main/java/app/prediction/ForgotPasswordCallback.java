package app.prediction;

import android.app.Dialog;
import android.util.Log;

import app.main.core.chat.model.UserResponse;

import com.quanerel.ferraricricketline.activity.PredictionActivity;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Handles the forgot-password reply. The dialog is dismissed only on success, so the user can
 * retry from it.
 */
public class ForgotPasswordCallback implements
        f_2<UserResponse> {

    public final PredictionActivity activity;
    public final Dialog dialog;

    public ForgotPasswordCallback(PredictionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(d_2<UserResponse> call, c0<UserResponse> response) {
        if (response.b.isSuccess()) {
            activity.showMessage("Username/Password has been sent on your registered email id." +
                    " If you don't see it within a few minutes, Check your spam folder.");
            dialog.dismiss();
        } else {
            activity.showMessage("Please Rety !");
            // A failed reply also resets the login state to false.
            PredictionActivity.updateLoginState(activity, false);
        }
        activity.hideProgress();
    }

    @Override
    public void a(d_2<UserResponse> call, Throwable t) {
        // A transport failure is only logged. The dialog and the progress indicator stay as they
        // are.
        Log.e(" HomeActivity error ", t.toString());
    }
}
