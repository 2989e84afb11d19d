package app.prediction;

import android.content.SharedPreferences;
import android.util.Log;

import app.main.core.chat.model.UserResponse;

import com.quanerel.ferraricricketline.activity.PredictionActivity;

import l.c0;
import l.d_2;
import l.f_2;

public class SignupCallback implements
        f_2<UserResponse> {

    public final PredictionActivity activity;

    public SignupCallback(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<UserResponse> call, c0<UserResponse> response) {
        // Success here is response.a(), not the isSuccess() flag the other callbacks check. Any
        // other result shows the "already exist" message.
        if (response.a()) {
            SharedPreferences.Editor editor = activity.prefs.edit();

            // get(0) needs at least one element in the returned data.
            editor.putString("USERID", response.b.getData().get(0).getId() + "");
            // Username and email come from the input fields at reply time, not from the response,
            // so edits made while waiting are what gets stored.
            editor.putString("USERNAME", this.activity.registerUsernameInput.getText().toString());
            editor.putString("EMAIL", this.activity.registerEmailInput.getText().toString());
            // apply() updates memory at once and writes to disk asynchronously.
            editor.apply();

            this.activity.updateLoginView(true);
            this.activity.loadTips();
        } else {
            this.activity.showMessage("Username Already Exist !");
            PredictionActivity.updateLoginState(this.activity, false);
        }
        this.activity.hideProgress();
    }

    @Override
    public void a(d_2<UserResponse> call, Throwable t) {
        // Failures are only logged; hideProgress is not called on this path.
        Log.e(" HomeActivity error ", t.toString());
    }
}
