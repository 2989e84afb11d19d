/*
 * Retrofit callback that merges one page of group chat messages into the activity's shared
 * messages list and then notifies its adapter. The activity's pageOffset picks the mode. At offset
 * 0 the page is appended, the whole list is reversed and the view scrolls to the bottom. At a
 * later offset, older messages are pushed onto the front of the list. An unsuccessful response
 * shows a no-data toast, and a transport failure only logs and stops the refresh spinner.
 */
package app.chat;

import android.util.Log;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.chat.GroupChatActivity;

import java.util.Collections;

import app.chat.model.ChatMessagesResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupChatLoadCallback implements Callback<ChatMessagesResponse> {
    public final GroupChatActivity activity;

    public GroupChatLoadCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ChatMessagesResponse> call, Response<ChatMessagesResponse> response) {
        try{
            if(response.isSuccessful()){
                // An empty page changes nothing but still stops the refresh below; a null body or
                // message list throws here and is reported as no internet.
                if(response.body().getMessages().size() > 0) {
                    for (int index=0;index<response.body().getMessages().size();index++) {
                        Log.e(" getCreatedAt",""+response.body().getMessages().get(index).getCreatedAt());
                        if(activity.pageOffset == 0){
                            activity.messages.add(response.body().getMessages().get(index));
                        }else{
                            // Inserting each item at index 0 reverses the page, so a page [d, e,
                            // f] puts f, e, d in front of what was already loaded.
                            activity.messages.add(0,response.body().getMessages().get(index));
                        }
                    }
                    activity.chatAdapter.notifyDataSetChanged();
                    if(activity.pageOffset == 0){
                        // Reversing after the append stores the first page as [c, b, a] for a
                        // response [a, b, c], the same reversed order that index-0 inserts give
                        // later pages.
                        Collections.reverse(activity.messages);
                        activity.scrollToBottom();
                    }
                }
            }else{
                activity.showToast(activity.getString(R.string.no_data));
            }
            // Refresh stops only when no exception is thrown.
            activity.stopRefresh(activity.refreshLayout);
        }catch (Exception e){
            activity.showToast(activity.getString(R.string.no_internet));
        }

    }

    @Override
    public void onFailure(Call<ChatMessagesResponse> call, Throwable t) {
        // Transport failures show no toast and leave the list untouched.
        Log.e(" HomeActivity error ", t.toString());
        activity.stopRefresh(activity.refreshLayout);
    }
}
