/*
 * Shows the upcoming matches of the series whose id SeriesListFragment holds in a static field.
 * onCreateView builds the list and a swipe layout with its pull gesture off. When online, it then
 * enqueues the series matches request, which UpcomingMatchesCallback answers by filling items and
 * attaching the adapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

import app.adapter.UpcomingMatchesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UpcomingMatchesFragment extends BaseFragment {
    /**
     * Created with the fragment rather than with its view, so it outlives view recreation; the
     * callback clears it before refilling.
     */
    public ArrayList<Object> items = new ArrayList<Object>();
    public UpcomingMatchesAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noDataLayout;

    public UpcomingMatchesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.upcoming_match_fragment, container, false);
        noDataLayout = rootView.findViewById(R.id.noDataLy);
        recyclerView = rootView.findViewById(R.id.recyclerUpcoming);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setRefreshing(false);
        // The pull gesture is off, so the code calls startRefresh and stopRefresh on this layout
        // instead.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark,
                R.color.colorPrimary, R.color.colorAccent);

        try {
            // Offline, nothing is requested and no message appears. Exceptions while building the
            // request are ignored.
            if (isNetworkAvailable()) {
                startRefresh(swipeRefresh);
                Map<String, String> map = new HashMap<>();
                map.put("seriesid", "" + SeriesListFragment.seriesId);
                getApiService(baseURL()).getSeriesMatches(map).enqueue(new UpcomingMatchesCallback(this));
            }
        } catch (Exception e) {

        }
        return rootView;
    }
}
