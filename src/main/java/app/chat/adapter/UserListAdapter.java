/*
 * RecyclerView adapter that lists chat users, showing each ChatItem's name in an adapter_user_list
 * row.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.ferraricricketline.R;

import java.util.List;

import app.chat.model.ChatListResponse.ChatItem;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ChatItem> users ;
    /**
     * Context kept from the constructor and used to inflate rows, instead of the parent's context.
     */
    public Context context ;

    public UserListAdapter(List<ChatItem> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout_width and layout_height from XML are not
        // applied, and RecyclerView's layout manager supplies its default params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_list,null);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        // RecyclerView passes positions in 0..size-1 for the list as last notified, so changes to
        // users need a matching notify call first.
        ChatItem user = users.get(position);
        userViewHolder.nameText.setText(user.getName());
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it finds tvContactName once per row.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText ;

        public UserViewHolder(View itemView){
            super(itemView);
            nameText = itemView.findViewById(R.id.tvContactName);
        }
    }
}
