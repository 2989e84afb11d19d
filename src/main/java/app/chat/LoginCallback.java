/*
 * Finishes a login request. On success it stores the user's id and name, opens GroupChatActivity
 * and takes ContactsFragment off the screen; otherwise it reports the error and keeps the forms
 * showing.
 */
package app.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.chat.model.LoginResponse;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.chat.GroupChatActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class LoginCallback implements Callback<LoginResponse>
{
    public final ContactsFragment fragment;

    public LoginCallback(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response)
    {
        if (response.isSuccessful() && response.body().isSuccess())
        {
            SharedPreferences.Editor editor = fragment.preferences.edit();
            // The id comes from the first entry of data. The name is the login field's text as
            // typed, without trimming, and a stored USERNAME makes ContactsFragment show the chat
            // list the next time it is created.
            editor.putString("USERID", "" + response.body().getData().get(0).getUserId());
            editor.putString("USERNAME", fragment.loginUsername.getText().toString());

            editor.apply();

            // The new activity starts before the fragment is removed, because switchToHomeScreen
            // drops this fragment and pops the back stack.
            fragment.startActivity(new Intent(fragment.getActivity(), GroupChatActivity.class));
            ContactsFragment.switchToHomeScreen(fragment);
        }
        else
        {
            // The server's own message is shown on failure, and the forms stay visible. An error
            // status has no body to read it from.
            fragment.showLongToast(response.isSuccessful() ? response.body().getMessage() : fragment.getString(R.string.api_error));
            fragment.setChatVisible(false);
        }
        fragment.dismissProgress();
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t)
    {
        Log.e(" HomeActivity error ", t.toString());
        fragment.showLongToast(fragment.getString(R.string.inter_conn_weak));
        fragment.dismissProgress();
    }
}
