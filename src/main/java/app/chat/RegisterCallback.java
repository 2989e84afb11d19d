/*
 * Finishes a registration request. On success it stores the new user's id, name and email, opens
 * GroupChatActivity and removes ContactsFragment; otherwise it keeps the forms showing.
 */
package app.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.chat.model.UserResponse;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.chat.GroupChatActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class RegisterCallback implements Callback<UserResponse>
{
    public final ContactsFragment fragment;

    public RegisterCallback(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response)
    {
        // Success here is judged by the HTTP status alone: the body's success flag is not read,
        // and every error status is reported as a taken username.
        if (response.isSuccessful())
        {
            SharedPreferences.Editor editor = fragment.preferences.edit();
            // USERNAME and EMAIL are stored as the form fields were typed, without trimming, even
            // though validateRegistration trims them when it checks them.
            editor.putString("USERID", "" + response.body().getData().get(0).getUserId());
            editor.putString("USERNAME", fragment.registerUsername.getText().toString());
            editor.putString("EMAIL", fragment.registerEmail.getText().toString());
            editor.apply();

            fragment.startActivity(new Intent(fragment.getActivity(), GroupChatActivity.class));
            ContactsFragment.switchToHomeScreen(fragment);
        }
        else
        {
            fragment.showLongToast("Username Already Exist !");
            fragment.setChatVisible(false);
        }
        fragment.dismissProgress();
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable t)
    {
        Log.e(" HomeActivity error ", t.toString());
        fragment.showLongToast(fragment.getString(R.string.inter_conn_weak));
        fragment.dismissProgress();
    }
}
