package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanerel.ferraricricketline.R;

import app.sports.model.PlayerListResponse;
import app.tree.ItemWrapper;
import app.tree.model.annotations.GroupNode;

/**
 * Group row of the playing XI: the team name and innings of one group. A tap shows or hides the
 * PlayerItemViews added after it.
 */
@GroupNode
public class PlayerCardView implements ItemWrapper.Binder<View> {
    public PlayerListResponse.PlayerEntry player;

    public PlayerCardView(Context context, PlayerListResponse.PlayerEntry player) {
        this.player = player;
    }

    @Override
    public int getLayoutId() {
        return R.layout.row_player_card;
    }

    @Override
    public void bind(View view) {
        ((TextView) view).setText(view.getContext().getString(R.string.innings_title, player.getTeamName(), player.getInnings()));
    }
}
