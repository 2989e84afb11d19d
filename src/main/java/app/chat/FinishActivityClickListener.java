/*
 * Click handler that closes the GroupChatActivity it was built with by calling finish on it,
 * whichever bound view is clicked.
 */
package app.chat;

import android.view.View;

import com.quanerel.ferraricricketline.chat.GroupChatActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    public final GroupChatActivity activity;

    public FinishActivityClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
