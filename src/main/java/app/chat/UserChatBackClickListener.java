/*
 * Back button handler for a one-to-one chat that finishes the activity, first opening HomeActivity
 * when backExtra is "1".
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.activity.HomeActivity;
import com.quanerel.ferraricricketline.chat.UserChatActivity;

public class UserChatBackClickListener implements View.OnClickListener {
    public final UserChatActivity activity;

    public UserChatBackClickListener(UserChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // backExtra must be non-null, because equals is called on it; any other value just
        // finishes the activity.
        if (activity.backExtra.equals("1")) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        activity.finish();
    }
}
