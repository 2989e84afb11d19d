/*
 * Retrofit callback that merges one page of one-to-one chat messages into the activity's shared
 * messages list and notifies its adapter. With pageOffset 0 the page is appended, the list is
 * reversed and the view scrolls to the latest message. With a later offset, older messages are
 * inserted at the front. An unsuccessful response shows a no-data toast, and a transport failure
 * logs and stops the spinner.
 */
package app.chat;

import android.util.Log;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.chat.UserChatActivity;

import java.util.Collections;

import app.chat.model.ChatMessagesResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserChatLoadCallback implements Callback<ChatMessagesResponse> {
    public final UserChatActivity activity;

    public UserChatLoadCallback(UserChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ChatMessagesResponse> call, Response<ChatMessagesResponse> response) {
        try{
            if(response.isSuccessful()){
                // A null body or message list throws here and shows the no-internet toast; an
                // empty page only stops the refresh.
                if(response.body().getMessages().size() > 0) {
                    for (int index=0;index<response.body().getMessages().size();index++) {
                        if(activity.pageOffset == 0){
                            activity.messages.add(response.body().getMessages().get(index));
                        }else{
                            // Inserting at index 0 reverses the page: [d, e, f] is put in front of
                            // the loaded list as f, e, d.
                            activity.messages.add(0,response.body().getMessages().get(index));
                        }
                    }
                    activity.chatAdapter.notifyDataSetChanged();
                    if(activity.pageOffset == 0){
                        // After this reversal a first page [a, b, c] is held as [c, b, a],
                        // matching the order that index-0 inserts give later pages.
                        Collections.reverse(activity.messages);
                        activity.scrollToLatest();
                    }
                }
            }else{
                activity.showToast(activity.getString(R.string.no_data));
            }
            // Skipped when an exception is thrown.
            activity.stopRefresh(activity.refreshLayout);
        }catch (Exception e){
            activity.showToast(activity.getString(R.string.no_internet));
        }

    }

    @Override
    public void onFailure(Call<ChatMessagesResponse> call, Throwable t) {
        // Failures leave the message list unchanged and show no toast.
        Log.e(" HomeActivity error ", t.toString());
        activity.stopRefresh(activity.refreshLayout);
    }
}
