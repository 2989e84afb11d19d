package app.adapter;

import android.content.Context;
import android.view.View;

import com.quanerel.ferraricricketline.R;

import app.tree.ItemWrapper;

/**
 * A thin line that closes a group of the playing XI.
 */
public class TeamDividerView implements ItemWrapper.Binder<View> {

    public TeamDividerView(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.row_team_divider;
    }

    @Override
    public void bind(View view) {
    }
}
