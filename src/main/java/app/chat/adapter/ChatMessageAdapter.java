/*
 * RecyclerView adapter for group chat rows from a shared message list, using the adapter_chat
 * layout. A message whose username differs, ignoring case, from the stored USERNAME goes in the
 * left bubble with the sender's name. The user's own messages go on the right. formatTimestamp
 * parses the server text into epoch milliseconds, and formatTime labels them Today, Yesterday, a
 * weekday date within this year or a full date with year.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.chat.model.ChatMessagesResponse.ChatMessage;

public class ChatMessageAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so the activity's inserts appear once the adapter is notified.
     */
    public List<ChatMessage> messages ;
    /**
     * Preferences from the shared singleton; USERNAME is read from them on every bind.
     */
    public SharedPreferences preferences;

    public ChatMessageAdapter(Activity activity, List<ChatMessage> messages) {
        this.messages = messages;
        preferences= Ferrari.getInstance().getPreferences();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_chat, viewGroup, false);
        return new ChatMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A message with a null username throws during this bind, since equalsIgnoreCase is called
        // on it.
        ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) viewHolder;
        
        ChatMessage userChatMsg = messages.get(position);

        // Matching ignores case, so "ABC" and "abc" both count as the current user.
        if(!userChatMsg.getUsername().equalsIgnoreCase(preferences.getString("USERNAME",""))){
            chatMessageViewHolder.leftLayout.setVisibility(View.VISIBLE);
            String time = formatTimestamp( userChatMsg.getCreatedAt());
            chatMessageViewHolder.leftText.setText(userChatMsg.getMessage());
            chatMessageViewHolder.leftTime.setText(time);
            chatMessageViewHolder.rightLayout.setVisibility(View.GONE);
            // Only incoming rows get the sender's name set.
            chatMessageViewHolder.userNameText.setText(userChatMsg.getUsername());
            // A fresh NoOpClickListener on each bind makes the left bubble clickable but does
            // nothing when it is tapped.
            chatMessageViewHolder.leftLayout.setOnClickListener(new NoOpClickListener(this));
        }else{
            chatMessageViewHolder.rightLayout.setVisibility(View.VISIBLE);
            chatMessageViewHolder.rightText.setText(userChatMsg.getMessage());
            String time = formatTimestamp(userChatMsg.getCreatedAt());
            chatMessageViewHolder.rightTime.setText(time);
            chatMessageViewHolder.leftLayout.setVisibility(View.GONE);
        }
    }

    public class ChatMessageViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout leftLayout , rightLayout;
        public TextView leftText,rightText,leftTime,rightTime,userNameText ;

        public ChatMessageViewHolder(@NonNull View itemView) {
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

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Compares the timestamp's year and day of year with now and with one day earlier, all in the
     * device's default zone. For example, 09:30 yesterday gives "Yesterday 9:30 AM", and an older
     * date this year gives weekday, month name, day and time.
     */
    public String formatTime(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, and both fields are compared, so the
        // first day of a year still matches the previous year's last day.
        yesterday.add(Calendar.DATE, -1);
        final String timeFormatString = "h:mm aa";
        final String dateTimeFormatString = "EEEE, MMMM d, h:mm aa";
        if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return "Today " + DateFormat.format(timeFormatString, cal);
        } else if (yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday " + DateFormat.format(timeFormatString, cal);
        } else if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            // Reached for any other day in the current year, including future days.
            return DateFormat.format(dateTimeFormatString, cal).toString();
        } else {
            // Any other year, with a two-digit day and the year added.
            return DateFormat.format("MMMM dd yyyy, h:mm aa", cal).toString();
        }
    }

    /**
     * For text like "…T10:15:30.123Z", the part before the last 'T' and the time up to the last
     * '.' are joined with a space and the fraction is dropped. A trailing 'Z' marks UTC; text
     * without it is read in the device zone. Input without 'T' or '.', or with bad digits, logs
     * and returns "".
     */
    public final String formatTimestamp(String timeStampData){
        try {
            // lastIndexOf gives -1 when 'T' or '.' is missing, so substring throws; that is how
            // the "" result comes about.
            String timeStamp = timeStampData.substring(0,timeStampData.lastIndexOf("T"))+" "+timeStampData.substring(timeStampData.lastIndexOf("T")+1,timeStampData.lastIndexOf("."));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Local copies made by GroupMessageSendCallback have no 'Z', so they are read in the
            // same device zone they were formatted in.
            if (timeStampData.endsWith("Z")) format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // parse gives a Date, and getTime gives the epoch milliseconds that formatTime
            // expects.
            return formatTime(format.parse(timeStamp).getTime());
        }catch (Exception e){
            Log.e(" Error",""+e.getMessage());
            return "";
        }
    }

}
