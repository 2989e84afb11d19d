package app.prediction;

import android.content.SharedPreferences;
import android.util.Log;

import app.main.core.chat.model.LoginResponse;

import com.quanerel.ferraricricketline.activity.PredictionActivity;

import l.c0;
import l.d_2;
import l.f_2;

public class LoginCallback implements
        f_2<LoginResponse> {

    public final PredictionActivity activity;

    public LoginCallback(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<LoginResponse> call, c0<LoginResponse> response) {
        // Success is read from the body's isSuccess(). On failure the server's own message is
        // shown.
        if (response.b.isSuccess()) {
            SharedPreferences.Editor editor = activity.prefs.edit();

            // This needs at least one element in getData(). Only USERID and USERNAME are stored;
            // EMAIL is left as it was.
            editor.putString("USERID", response.b.getData().get(0).getId() + "");
            editor.putString("USERNAME", this.activity.loginUsernameInput.getText().toString());
            editor.apply();

            this.activity.updateLoginView(true);
            this.activity.loadTips();
        } else {
            this.activity.showMessage(response.b.getMessage());
            PredictionActivity.updateLoginState(this.activity, false);
        }
        this.activity.hideProgress();
    }

    @Override
    public void a(d_2<LoginResponse> call, Throwable t) {
        // A failure is only logged; the progress stays shown.
        Log.e(" HomeActivity error ", t.toString());
    }
}
