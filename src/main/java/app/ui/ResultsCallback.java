/*
 * Fills MatchesFragment's series results when they arrive: every series in a non-empty response is
 * appended to resultItems, and a new ResultAdapter is set on the results recycler. A failed call,
 * or an exception while handling such as a null body, stops the spinner.
 */
package app.ui;

import java.util.ArrayList;

import app.adapter.ResultAdapter;
import app.sports.model.LiveSeries;

public class ResultsCallback implements retrofit2.Callback<ArrayList<LiveSeries>> {
    public final MatchesFragment fragment;

    public ResultsCallback(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<ArrayList<LiveSeries>> call, Throwable t) {
        fragment.stopRefresh(fragment.swipeRefresh);
    }

    @Override
    public void onResponse(retrofit2.Call<ArrayList<LiveSeries>> call, retrofit2.Response<ArrayList<LiveSeries>> response) {
        try {
            if (response.body().size() > 0) {
                for (int j = 0; j < response.body().size(); j++) {
                    // resultItems is reset only in onCreateView, so every response handled for the
                    // same view appends to it.
                    fragment.resultItems.add(response.body().get(j));
                }

                fragment.resultAdapter = new ResultAdapter(fragment.getActivity(), fragment.resultItems);
                fragment.resultsRecycler.setAdapter(fragment.resultAdapter);
                fragment.resultAdapter.notifyDataSetChanged();

            }
        } catch (Exception ignore) {
            fragment.stopRefresh(fragment.swipeRefresh);
        }
    }
}
