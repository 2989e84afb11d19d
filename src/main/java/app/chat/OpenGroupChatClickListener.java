/*
 * Click handler that opens GroupChatActivity with an explicit intent built from the stored
 * fragment's context, without finishing the current screen.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.chat.GroupChatActivity;

public class OpenGroupChatClickListener implements View.OnClickListener {
    public final ContactsFragment fragment;

    public OpenGroupChatClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), GroupChatActivity.class));
    }
}
