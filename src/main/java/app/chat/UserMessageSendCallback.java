/*
 * Retrofit callback for sending a one-to-one message. On success it clears the input and builds a
 * local ChatMessage from the stored user id, the friend's id and the sent text. It appends that
 * message to the shared list and scrolls to the latest one. An unsuccessful response shows a retry
 * toast, and both onResponse and onFailure hide the progress indicator.
 */
package app.chat;

import android.util.Log;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.chat.UserChatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.chat.model.ChatMessagesResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserMessageSendCallback implements Callback<Object> {
    public final UserChatActivity activity;
    /**
     * Sent text, used as the local message body once the server accepts it.
     */
    public final String message;

    public UserMessageSendCallback(UserChatActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try{
            if(response.isSuccessful()){
                activity.editMessage.setText("");
                ChatMessagesResponse.ChatMessage sentMessage = new ChatMessagesResponse.ChatMessage();
                sentMessage.setCreatedAt(activity.currentTimestamp());
                // Only the user id is set, not a username; ChatHistoryAdapter picks the bubble
                // side by comparing user ids with USERID alone.
                sentMessage.setUserId(activity.prefs.getString("USERID",""));
                // friendId from the activity becomes the receiver, tying the local copy to this
                // conversation.
                sentMessage.setReceiverId(activity.friendId);
                sentMessage.setMessage(message);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                // This replaces the createdAt set above with the local 24-hour clock, e.g. "14:05",
                // as ChatHistoryAdapter shows today's times.
                sentMessage.setCreatedAt(simpleDateFormat.format(calendar.getTime()));
                activity.messages.add(sentMessage);
                // Only the appended last row is announced to the adapter.
                activity.chatAdapter.notifyItemInserted(activity.messages.size() - 1);
                activity.scrollToLatest();
            }else{
                activity.showToast("Please Retry !");
            }
        }catch (Exception e){
            activity.showToast(activity.getString(R.string.no_internet));
        }
        // Reached after success, an unsuccessful response or a caught exception, so the sending
        // progress is always dismissed here.
        activity.hideProgress();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Log.e(" HomeActivity error ", t.toString());
        activity.hideProgress();
    }
}
