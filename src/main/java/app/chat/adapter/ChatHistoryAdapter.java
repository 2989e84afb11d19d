/*
 * RecyclerView adapter that shows one-to-one chat messages from a shared list, each row inflated
 * from adapter_chat. A message whose user id equals the stored USERID goes in the left bubble and
 * any other in the right. The unused side is hidden and the sender-name view is hidden on every
 * row. formatTimestamp turns the server's time text into hours and minutes for today, or a full
 * date and time for other days.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.utility.Ferrari;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.chat.model.ChatMessagesResponse.ChatMessage;

public class ChatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned by reference, so edits the activity makes to this list show once it notifies the
     * adapter.
     */
    public List<ChatMessage> messages ;
    /**
     * Preferences taken from the shared singleton in the constructor; USERID is read from them on
     * each bind.
     */
    public SharedPreferences preferences;

    public ChatHistoryAdapter(Activity activity, List<ChatMessage> messages) {
        this.messages = messages;
        preferences= Ferrari.getInstance().getPreferences();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout params
        // while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_chat, viewGroup, false);
        return new ChatHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception while binding, such as a null user id, is printed and the row keeps
        // whatever the recycled holder showed before.
        try {
            ChatHistoryViewHolder chatHistoryViewHolder = (ChatHistoryViewHolder) viewHolder;
            ChatMessage chatMsg = messages.get(position);
            // Each branch sets both layouts' visibility because recycled holders keep the state of
            // the row they last showed.
            chatHistoryViewHolder.userNameText.setVisibility(View.GONE);

            if(chatMsg.getUserId().equals(preferences.getString("USERID",""))){
                chatHistoryViewHolder.leftLayout.setVisibility(View.VISIBLE);
                Log.e("Left getCreatedAt() ",""+chatMsg.getCreatedAt());
                String time = formatTimestamp( chatMsg.getCreatedAt());
                chatHistoryViewHolder.leftText.setText(chatMsg.getMessage());
                chatHistoryViewHolder.leftTime.setText(time);
                chatHistoryViewHolder.rightLayout.setVisibility(View.GONE);
            }else{
                chatHistoryViewHolder.rightLayout.setVisibility(View.VISIBLE);
                chatHistoryViewHolder.rightText.setText(chatMsg.getMessage());
                Log.e("Right getCreatedAt() ",""+chatMsg.getCreatedAt());
                String time = formatTimestamp(chatMsg.getCreatedAt());
                chatHistoryViewHolder.rightTime.setText(time);
                chatHistoryViewHolder.leftLayout.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's views by id once per holder, so binds do not search the layout again.
     */
    public class ChatHistoryViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout leftLayout , rightLayout;
        public TextView leftText,rightText,leftTime,rightTime,userNameText ;

        public ChatHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.chat_left_msg_layout);
            rightLayout = itemView.findViewById(R.id.chat_right_msg_layout);
            rightText = itemView.findViewById(R.id.chat_right_msg_text_view);
            leftText = itemView.findViewById(R.id.chat_left_msg_text_view);
            leftTime = itemView.findViewById(R.id.chat_left_msg_time);
            rightTime = itemView.findViewById(R.id.chat_right_msg_time);
            userNameText = itemView.findViewById(R.id.groupUserName);
        }
    }

    /**
     * Returns "" for null or empty input, for parse failures and for same-day text without 'Z'.
     * Text without 'T' is returned unchanged.
     */
    public final String formatTimestamp(String time) {
        String convertedDate = "";
        try {
            // Text without 'T' passes straight through, so a local "14:05" built by
            // UserMessageSendCallback is shown as it is.
            if(!TextUtils.isEmpty(time)){
                if(time.contains("T")){
                    // A value such as "xT" splits into one piece, so index 1 throws and the outer
                    // catch returns "".
                    String[] dateAndTime = time.split("T");
                    String strDate =dateAndTime[0];
                    String strTime =dateAndTime[1];
                    String localTime = "";
                    String localDate = strDate;
                    // Only a time containing 'Z' (UTC) is cut to hours and minutes in the device's
                    // default zone, e.g. "10:15:30.123Z" gives "15:45" at UTC+5:30, and its date
                    // there is the one judged against today. Otherwise localTime stays empty.
                    if(strTime.contains("Z")){
                        // The pattern stops at minutes; parse ignores the seconds, fraction and
                        // 'Z' left after them.
                        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
                        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date sent = utcFormat.parse(time);
                        localTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(sent);
                        localDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(sent);
                    }
                    // Today is judged in the device's default zone.
                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    // A same-day message shows only localTime, so same-day text without 'Z' shows
                    // as an empty string.
                    if(localDate.equals(today)){
                        convertedDate = localTime;
                    }else{
                        // Other days rejoin date and time and parse only up to minutes; at
                        // UTC+5:30, "…T20:00:10.500Z" shows the next day's date with 01:30.
                        String finalDateTime = strDate+" "+strTime;
                        try {
                            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                            inFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // the input is read as UTC
                            Date parsed = inFormat.parse(finalDateTime);
                            inFormat.setTimeZone(TimeZone.getDefault()); // output in the device's default timezone
                            convertedDate = inFormat.format(parsed);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    convertedDate = time;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list each time, so it reflects additions made before the activity
        // notifies.
        return this.messages.size();
    }
}
