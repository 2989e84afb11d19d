/*
 * Handles the reply to a create-user request for PredictionActivity. On success it saves the new
 * user's id, name and email to preferences, switches to the logged-in view and loads tips;
 * otherwise it resets the login view. Progress is hidden after each outcome.
 */
package app.prediction;

import android.content.SharedPreferences;
import android.util.Log;

import app.chat.model.UserResponse;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.PredictionActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class SignupCallback implements
        Callback<UserResponse> {

    public final PredictionActivity activity;

    public SignupCallback(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        // Success here is response.isSuccessful(), not the isSuccess() flag the other callbacks check. Any
        // other result shows the "already exist" message.
        if (response.isSuccessful()) {
            SharedPreferences.Editor editor = activity.prefs.edit();

            // Only the first entry of the body's data list is read, and its id is stored as text
            // under USERID.
            editor.putString("USERID", response.body().getData().get(0).getId() + "");
            // The name and email saved come from the form's current, untrimmed text, not from the
            // reply.
            editor.putString("USERNAME", this.activity.registerUsernameInput.getText().toString());
            editor.putString("EMAIL", this.activity.registerEmailInput.getText().toString());
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background, so later reads already see the new values.
            editor.apply();

            this.activity.updateLoginView(true);
            this.activity.loadTips();
        } else {
            this.activity.showToast("Username Already Exist !");
            this.activity.updateLoginView(false);
        }
        this.activity.hideProgress();
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable t) {
        // A failure is logged, told and ends the progress.
        Log.e(" HomeActivity error ", t.toString());
        activity.showToast(activity.getString(R.string.inter_conn_weak));
        activity.hideProgress();
    }
}
