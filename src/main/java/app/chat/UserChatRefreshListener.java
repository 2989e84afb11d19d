/*
 * Pull-to-refresh handler that loads older one-to-one messages by advancing pageOffset by
 * pageLimit while the loaded count has reached the offset.
 */
package app.chat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.ferraricricketline.chat.UserChatActivity;

public class UserChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserChatActivity activity;

    public UserChatRefreshListener(UserChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Example: with pageLimit 20, offset 20 and 40 messages loaded, offset becomes 40 and
        // loadMessages runs; with 30 loaded at offset 40, only the spinner stops.
        if(activity.messages.size()>=activity.pageOffset){
            activity.pageOffset=activity.pageOffset+activity.pageLimit;
            activity.loadMessages();
            activity.refreshLayout.setRefreshing(false);
        }else{
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
