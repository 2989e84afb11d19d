package app.chat;

import android.util.Log;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.chat.GroupChatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.chat.model.ChatMessagesResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupMessageSendCallback implements Callback<Object> {
    public final GroupChatActivity activity;
    public final String message;

    public GroupMessageSendCallback(GroupChatActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Any exception here shows the no-internet toast; progress is hidden either way.
        try{
            if(response.isSuccessful()){
                activity.messageInput.setText("");
                // A local copy of the sent text is appended so it shows without reloading history.
                ChatMessagesResponse.ChatMessage message1 = new ChatMessagesResponse.ChatMessage();
                message1.setCreatedAt(activity.currentTimestamp());
                message1.setUserId(activity.prefs.getString("USERID",""));
                // ChatMessageAdapter compares this username to put the row on the right.
                message1.setUsername(activity.prefs.getString("USERNAME",""));
                message1.setReceiverId("");
                message1.setMessage(message);
                Calendar calander = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                // This replaces the createdAt set above with the local time in the form
                // ChatMessageAdapter reads, e.g. 14:05 shows as "Today 2:05 PM".
                message1.setCreatedAt(simpleDateFormat.format(calander.getTime()));
                activity.messages.add(message1);
                // Only the new last row is notified before scrolling to it.
                activity.chatAdapter.notifyItemInserted(activity.messages.size() - 1);
                activity.scrollToBottom();
            }else{
                activity.showToast("Please Retry !");
            }
        }catch (Exception e){
            activity.showToast(activity.getString(R.string.no_internet));
        }
        activity.hideProgress();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Log.e(" HomeActivity error ", t.toString());
        activity.hideProgress();
    }
}
