/*
 * Shows the points table of the series whose id SeriesListFragment holds in a static field.
 * onCreateView builds the list and a swipe layout with its pull gesture turned off. When online,
 * it then enqueues the points table request. PointsTableCallback fills items, attaches the adapter
 * and calls stopRefresh.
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

import app.adapter.PointsTableAdapter;
import app.sports.PointsTableResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PointsTableFragment extends BaseFragment {
    /**
     * Created in onCreateView; PointsTableCallback only appends to it.
     */
    public ArrayList<PointsTableResponse.PointsTableRow> items;
    public PointsTableAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noDataLayout;

    public PointsTableFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_points_table, container, false);
        noDataLayout = rootView.findViewById(R.id.noDataLy);
        items = new ArrayList<PointsTableResponse.PointsTableRow>();
        recyclerView = rootView.findViewById(R.id.recyclerMatches);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setRefreshing(false);
        // The pull gesture is off, so the user cannot refresh. The code calls startRefresh and
        // stopRefresh on this layout instead.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark,
                R.color.colorPrimary, R.color.colorAccent);

        try {
            // Offline, no request is made and no message is shown, so the views stay as inflated.
            // Any exception while building the request is ignored.
            if (isNetworkAvailable()) {
                startRefresh(swipeRefresh);
                Map<String, String> map = new HashMap<>();
                map.put("seriesid", "" + SeriesListFragment.seriesId);
                getApiService(baseURL()).getPointsTable(map).enqueue(new PointsTableCallback(this));
            }
        } catch (Exception ignored) {

        }
        return rootView;
    }
}
