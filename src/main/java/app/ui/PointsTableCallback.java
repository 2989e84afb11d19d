/*
 * Fills PointsTableFragment with the rows of the points table reply and shows either the list or
 * the no-data layout. Each reply builds a new PointsTableAdapter over the fragment's items, using
 * the image base URL. stopRefresh runs on success, on any exception such as a null body, and on
 * failure.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.adapter.PointsTableAdapter;
import app.sports.PointsTableResponse;

public class PointsTableCallback implements retrofit2.Callback<PointsTableResponse> {
    public final PointsTableFragment fragment;

    public PointsTableCallback(PointsTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<PointsTableResponse> call, retrofit2.Response<PointsTableResponse> response) {
        try {
            if (response.body().getRows().size() > 0) {
                Log.e(" Size ", "" + response.body().getRows().size());
                // Rows are appended. items is not cleared here; it is created empty in
                // onCreateView.
                for (int i = 0; i < response.body().getRows().size(); i++) {
                    fragment.items.add(response.body().getRows().get(i));
                }
                if (fragment.items.size() > 0) {
                    fragment.adapter = new PointsTableAdapter(fragment.getActivity(), fragment.items, fragment.imageURL());
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.swipeRefresh.setVisibility(View.VISIBLE);
                } else {
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.swipeRefresh.setVisibility(View.GONE);
                }
            } else {
                // An empty row list shows the no-data layout and hides the swipe layout.
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setVisibility(View.GONE);
            }

            fragment.stopRefresh(fragment.swipeRefresh);
        } catch (Exception e) {
            fragment.stopRefresh(fragment.swipeRefresh);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<PointsTableResponse> call, Throwable t) {
        fragment.stopRefresh(fragment.swipeRefresh);
    }
}
