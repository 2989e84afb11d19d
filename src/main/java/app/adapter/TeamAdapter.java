/*
 * Binds player entries into row_player rows. The holder caches the picture, name and runs views,
 * and each bind fills them from the entry at the position. Runs and balls are formatted through a
 * string resource, and the picture is loaded with Glide.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.ferraricricketline.R;

import java.util.List;

import app.sports.model.PlayerListResponse;

/**
 * Player rows: picture, name, and runs with balls faced. Pictures load from imageURL + the
 * player's image name.
 */
public class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both for the player_runs string and for the Glide load.
     */
    public Context context;
    public List<PlayerListResponse.PlayerEntry> players;
    /**
     * Concatenated directly in front of each player's image name, so it must end with whatever
     * separator the address needs.
     */
    public String imageURL;

    public TeamAdapter(Context context, List<PlayerListResponse.PlayerEntry> players, String imageURL) {
        this.context = context;
        this.players = players;
        this.imageURL = imageURL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
        PlayerListResponse.PlayerEntry player = players.get(position);
        playerHolder.nameText.setText(player.getPlayerName());
        // player_runs receives runs first and then balls, which is the same format PlayerItemView
        // uses for its rows.
        playerHolder.runsText.setText(context.getString(R.string.player_runs, player.getRuns(), player.getBalls()));
        // into() drops any load still pending on the recycled view, and the launcher icon fills
        // the gap until the picture arrives.
        Glide.with(context).load(imageURL + player.getPlayerImage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(playerHolder.playerImage);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, runsText;
        public ImageView playerImage;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            playerImage = itemView.findViewById(R.id.playerImage);
            nameText = itemView.findViewById(R.id.playerName);
            runsText = itemView.findViewById(R.id.playerRuns);
        }
    }
}
