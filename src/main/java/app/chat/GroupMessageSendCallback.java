/*
 * Retrofit callback for sending a group message. On success it clears the input and builds a local
 * ChatMessage from the stored user id and name plus the sent text. It then appends that message to
 * the shared messages list and scrolls down. An unsuccessful response shows a retry toast, and
 * both onResponse and onFailure end by hiding the progress indicator.
 */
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
    /**
     * Text that was sent; it becomes the body of the local copy once the server accepts the send.
     */
    public final String message;

    public GroupMessageSendCallback(GroupChatActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try{
            if(response.isSuccessful()){
                activity.messageInput.setText("");
                ChatMessagesResponse.ChatMessage sentMessage = new ChatMessagesResponse.ChatMessage();
                sentMessage.setCreatedAt(activity.currentTimestamp());
                // Identity comes from the USERID and USERNAME preferences, empty when unset;
                // ChatMessageAdapter puts a message on the right when its username matches this
                // same preference.
                sentMessage.setUserId(activity.prefs.getString("USERID",""));
                sentMessage.setUsername(activity.prefs.getString("USERNAME",""));
                // A group message has no single recipient, so the receiver id is left empty.
                sentMessage.setReceiverId("");
                sentMessage.setMessage(message);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                // This replaces the createdAt set above with the local time in the form
                // ChatMessageAdapter reads, e.g. 14:05 shows as "Today 2:05 PM".
                sentMessage.setCreatedAt(simpleDateFormat.format(calendar.getTime()));
                activity.messages.add(sentMessage);
                // Only the new last row is announced, so earlier rows are not rebound.
                activity.chatAdapter.notifyItemInserted(activity.messages.size() - 1);
                activity.scrollToBottom();
            }else{
                activity.showToast("Please Retry !");
            }
        }catch (Exception e){
            activity.showToast(activity.getString(R.string.no_internet));
        }
        // Runs after success, an unsuccessful response or a caught exception alike, so the sending
        // progress is dismissed in each case.
        activity.hideProgress();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Log.e(" HomeActivity error ", t.toString());
        activity.hideProgress();
    }
}
