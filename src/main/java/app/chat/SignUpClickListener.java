/*
 * Registration button handler that stops early when validation fails or no network is available,
 * showing a long toast in the second case. Otherwise it shows progress and enqueues a createUser
 * request whose response RegisterCallback handles.
 */
package app.chat;

import android.view.View;

import com.quanerel.ferraricricketline.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SignUpClickListener implements View.OnClickListener {
    public final ContactsFragment fragment;

    public SignUpClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.validateRegistration()) {
            return;
        }
        if (!fragment.isNetworkAvailable()) {
            fragment.showLongToast(fragment.getString(R.string.no_internet));
            return;
        }
        try {
            fragment.showProgress("Please wait..");
            Map<String, String> params = new HashMap<>();
            params.put("username", fragment.registerUsername.getText().toString().trim());
            // Unlike username and email, the password is sent untrimmed, so leading or trailing
            // spaces stay part of it.
            params.put("password", fragment.registerPassword.getText().toString());
            // firstName, lastName and phoneNumber are always sent as empty strings.
            params.put("firstName", "");
            params.put("lastName", "");
            params.put("phoneNumber", "");
            params.put("email", fragment.registerEmail.getText().toString().trim());
            params.put("app", "3");
            // Concatenating with "" sends a null firebaseToken as the text "null".
            params.put("token", fragment.firebaseToken + "");

            Call<app.chat.model.UserResponse> apiCall = fragment.getApiService(fragment.chatURL()).createUser(params);
            apiCall.enqueue(new RegisterCallback(fragment));
        } catch (Exception e) {

        }
    }
}
