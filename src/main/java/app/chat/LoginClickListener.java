/*
 * Login button handler. Once the fragment's validation passes and a network is available, it shows
 * a progress message and enqueues an asynchronous login request whose result goes to
 * LoginCallback. Without a network it shows a long no-internet toast instead.
 */
package app.chat;

import android.view.View;

import com.quanerel.ferraricricketline.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class LoginClickListener implements View.OnClickListener {
    public final ContactsFragment fragment;

    public LoginClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.validateLogin()) {
            return;
        }
        if (fragment.isNetworkAvailable()) {
            try {
                fragment.showProgress("Please Wait..");
                Map<String, String> loginParams = new HashMap<>();
                loginParams.put("username", fragment.loginUsername.getText().toString().trim());
                loginParams.put("password", fragment.loginPassword.getText().toString().trim());
                // Username and password are trimmed; the app code "3" and firebaseToken go with
                // them, and the + "" turns a null token into the text "null".
                loginParams.put("app", "3");
                loginParams.put("token", fragment.firebaseToken + "");

                // chatURL supplies the base URL for getApiService; enqueue returns at once and
                // LoginCallback runs when the request completes.
                Call<app.chat.model.LoginResponse> apiCall = fragment.getApiService(fragment.chatURL()).login(loginParams);
                apiCall.enqueue(new LoginCallback(fragment));
            } catch (Exception e) {
            }

        } else {
            fragment.showLongToast(fragment.getString(R.string.no_internet));
        }
    }
}
