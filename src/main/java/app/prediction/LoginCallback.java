package app.prediction;

import android.content.SharedPreferences;
import android.util.Log;

import app.chat.model.LoginResponse;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.PredictionActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class LoginCallback implements
        Callback<LoginResponse> {

    public final PredictionActivity activity;

    public LoginCallback(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // Success is read from the body's isSuccess(). On failure the server's own message is
        // shown; an error status has no body to read it from.
        if (response.isSuccessful() && response.body().isSuccess()) {
            SharedPreferences.Editor editor = activity.prefs.edit();

            // This needs at least one element in getData(). Only USERID and USERNAME are stored;
            // EMAIL is left as it was.
            editor.putString("USERID", response.body().getData().get(0).getId() + "");
            editor.putString("USERNAME", this.activity.loginUsernameInput.getText().toString());
            editor.apply();

            this.activity.updateLoginView(true);
            this.activity.loadTips();
        } else {
            this.activity.showToast(response.isSuccessful() ? response.body().getMessage() : activity.getString(R.string.api_error));
            this.activity.updateLoginView(false);
        }
        this.activity.hideProgress();
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        // A failure is logged, told and ends the progress.
        Log.e(" HomeActivity error ", t.toString());
        activity.showToast(activity.getString(R.string.inter_conn_weak));
        activity.hideProgress();
    }
}
