/*
 * Fills UpcomingMatchesFragment with the series matches in the reply and shows either the list or
 * the no-data layout. A non-empty reply replaces items and gets a new UpcomingMatchesAdapter built
 * with the team image base URL. stopRefresh runs on success, on any exception such as a null body,
 * and on failure.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

import app.adapter.UpcomingMatchesAdapter;
import app.sports.SeriesMatch;

public class UpcomingMatchesCallback implements retrofit2.Callback<ArrayList<SeriesMatch>> {
    public final UpcomingMatchesFragment fragment;

    public UpcomingMatchesCallback(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<ArrayList<SeriesMatch>> call, retrofit2.Response<ArrayList<SeriesMatch>> response) {
        try {
            // items is cleared only here, so an empty reply keeps the old items while the no-data
            // layout is shown.
            if (response.body().size() > 0) {
                fragment.items.clear();
                for (int i = 0; i < response.body().size(); i++) {
                    fragment.items.add(response.body().get(i));
                }
                if (fragment.items.size() > 0) {
                    // A new adapter is built for each non-empty reply and set on the list before
                    // the change is notified.
                    fragment.adapter = new UpcomingMatchesAdapter(fragment.getActivity(), fragment.items, fragment.teamURL());
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.swipeRefresh.setVisibility(View.VISIBLE);
                } else {
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.swipeRefresh.setVisibility(View.GONE);
                }
            } else {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setVisibility(View.GONE);
            }
            fragment.stopRefresh(fragment.swipeRefresh);
        } catch (Exception e) {
            fragment.stopRefresh(fragment.swipeRefresh);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ArrayList<SeriesMatch>> call, Throwable t) {
        fragment.stopRefresh(fragment.swipeRefresh);
    }
}
