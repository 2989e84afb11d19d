/*
 * Opens SeriesListFragment in the main container for a tapped series, passing its id and title as
 * string arguments.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanerel.ferraricricketline.R;

import app.util.RecyclerItemClickListener;

public class SeriesItemClickListener implements RecyclerItemClickListener.ItemClickListener {
    public final MatchesFragment fragment;

    public SeriesItemClickListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        try {
            Fragment seriesListFragment = new SeriesListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SeriesId", "" + fragment.resultItems.get(pos).getSeriesId());
            bundle.putString("SeriesTitle", "" + fragment.resultItems.get(pos).getTitle());
            seriesListFragment.setArguments(bundle);
            androidx.fragment.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            // Unlike the tab switches in MainFragment, this replacement goes on the back stack, so
            // Back returns to the screen it replaced. Exceptions, such as a position outside
            // resultItems or a null activity, end the tap silently.
            transaction.addToBackStack(null);
            transaction.replace(R.id.main_container, seriesListFragment, "SeriesDetail");
            transaction.commit();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
