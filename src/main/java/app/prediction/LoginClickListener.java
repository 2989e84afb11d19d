/*
 * Click handler that sends a login request. After the activity's form and network checks pass, it
 * shows progress, builds the parameters from the trimmed inputs and enqueues the call, and
 * LoginCallback handles the reply.
 */
package app.prediction;

import android.view.View;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.PredictionActivity;

import app.sports.api.ApiService;

import java.util.HashMap;
import java.util.Map;

public class LoginClickListener implements View.OnClickListener {

    public final PredictionActivity activity;

    public LoginClickListener(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.validateLogin()) {
            // Without a network only a toast is shown, and no progress appears.
            if (this.activity.isNetworkAvailable())
                try {
                    this.activity.showProgress(this.activity, "Please Wait..");

                    Map<String, String> params = new HashMap<>();
                    params.put("username", this.activity.loginUsernameInput
                            .getText().toString().trim());
                    params.put("password", this.activity.loginPasswordInput
                            .getText().toString().trim());
                    // The app value is always "3". The token is converted to text, so a null token
                    // is sent as "null".
                    params.put("app", "3");
                    params.put("token", this.activity.firebaseToken + "");

                    // A new Retrofit client is built on the chat URL for each click. Any exception
                    // from here back to the map building is caught and ignored.
                    this.activity.buildRetrofit(this.activity.chatURL())
                            .create(ApiService.class)
                            .login(params)
                            .enqueue(new LoginCallback(this.activity));
                } catch (Exception e) {
                }
            else
                this.activity.showToast(this.activity.getString(R.string.no_internet));
        }
    }
}
