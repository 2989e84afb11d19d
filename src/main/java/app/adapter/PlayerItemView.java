package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanerel.ferraricricketline.R;

import app.sports.model.PlayerListResponse;
import app.tree.ItemWrapper;
import app.tree.model.annotations.IndexField;

/**
 * Child row of a PlayerCardView: the player's number in the group, name, and runs with balls.
 */
public class PlayerItemView implements ItemWrapper.Binder<View> {
    public PlayerListResponse.PlayerEntry player;

    /**
     * Written by NestedAdapter: this row's index among its group's children.
     */
    @IndexField
    public int index;

    public PlayerItemView(Context context, PlayerListResponse.PlayerEntry player) {
        this.player = player;
    }

    @Override
    public int getLayoutId() {
        return R.layout.row_player_item;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.playerName)).setText((index + 1) + ". " + player.getPlayerName());
        ((TextView) view.findViewById(R.id.playerRuns)).setText(view.getContext().getString(R.string.player_runs, player.getRuns(), player.getBalls()));
    }
}
