/*
 * Turns taps on contact rows into navigation: a tap opens UserChatActivity with that row's item,
 * and a long press hands the row to ContactsFragment's delete confirmation.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import app.util.RecyclerItemClickListener;

import com.quanerel.ferraricricketline.chat.UserChatActivity;

public class ChatItemClickListener implements RecyclerItemClickListener.ItemClickListener
{
    public final ContactsFragment fragment;

    public ChatItemClickListener(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        Intent intent = new Intent(fragment.activityContext, UserChatActivity.class);
        // position indexes the rows shown (filtered or not), and the whole item is passed under "Object".
        intent.putExtra("Object", fragment.contactsAdapter.users.get(position));
        intent.putExtra("OnBack", "0");
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position)
    {
        // The position is resolved against contactsAdapter only when the user confirms, in
        // buildDeleteDialog.
        ContactsFragment.showDeleteDialog(fragment, position);
    }
}
