/*
 * Pull-to-refresh handler that pages back through group chat history, advancing pageOffset by
 * pageLimit and reloading while enough messages have arrived.
 */
package app.chat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.ferraricricketline.chat.GroupChatActivity;

public class GroupChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GroupChatActivity activity;

    public GroupChatRefreshListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Example: with pageLimit 20, offset 0 and 20 loaded messages, offset becomes 20 and
        // loadHistory runs; with 15 loaded at offset 20, nothing is requested.
        if(activity.messages.size()>=activity.pageOffset){
            activity.pageOffset=activity.pageOffset+activity.pageLimit;
            activity.loadHistory();
            activity.refreshLayout.setRefreshing(false);
        } else{
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
