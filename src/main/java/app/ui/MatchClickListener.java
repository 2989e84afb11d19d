/*
 * Turns a row tap in MatchResultFragment's list into a HomeActivity launch carrying the id, title
 * and type of the match at that position in fragment.matches, with MatchType fixed to "Result".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.activity.HomeActivity;

import app.util.RecyclerItemClickListener;

/**
 * Opens HomeActivity for the tapped finished match of MatchResultFragment.
 */
public class MatchClickListener implements RecyclerItemClickListener.ItemClickListener {
    public final MatchResultFragment fragment;

    public MatchClickListener(MatchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        try {
            Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
            // pos is the adapter position from RecyclerItemClickListener; a value outside matches,
            // such as RecyclerView.NO_POSITION (-1), throws, and the catch drops the tap.
            intent.putExtra("MatchId", "" + fragment.matches.get(pos).getMatchId());
            intent.putExtra("Match", fragment.matches.get(pos).getTitle());
            intent.putExtra("MatchType", "Result");
            intent.putExtra("MatchT", "" + fragment.matches.get(pos).getMatchType());
            fragment.startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * Long presses on a finished match do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
