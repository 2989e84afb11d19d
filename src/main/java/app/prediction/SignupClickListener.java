/*
 * Click handler that registers a user. After the form and network checks pass, it shows progress,
 * builds the create-user parameters from the inputs and enqueues the call, and SignupCallback
 * handles the reply.
 */
package app.prediction;

import android.view.View;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.PredictionActivity;

import app.sports.api.ApiService;

import java.util.HashMap;
import java.util.Map;

public class SignupClickListener implements
        View.OnClickListener {

    public final PredictionActivity activity;

    public SignupClickListener(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.validateRegister()) {
            if (this.activity.isNetworkAvailable())
                try {
                    this.activity.showProgress(this.activity, "Please wait..");

                    Map<String, String> params = new HashMap<>();
                    params.put("username", this.activity.registerUsernameInput
                            .getText().toString().trim());
                    // The password is sent untrimmed, unlike the username and email, so spaces at
                    // its ends are kept.
                    params.put("password", this.activity.registerPasswordInput
                            .getText().toString());
                    // First name, last name and phone number are always sent as empty strings.
                    params.put("firstName", "");
                    params.put("lastName", "");
                    params.put("phoneNumber", "");
                    params.put("email", this.activity.registerEmailInput
                            .getText().toString().trim());
                    params.put("app", "3");
                    // A null Firebase token becomes the text "null" through string concatenation.
                    params.put("token", this.activity.firebaseToken + "");

                    // Any exception from building the map or enqueueing the call is caught and
                    // ignored.
                    this.activity.buildRetrofit(this.activity.chatURL())
                            .create(ApiService.class)
                            .createUser(params)
                            .enqueue(new SignupCallback(this.activity));
                } catch (Exception e) {
                }
            else
                this.activity.showToast(this.activity.getString(R.string.no_internet));
        }
    }
}
