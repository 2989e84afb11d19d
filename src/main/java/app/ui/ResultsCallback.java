package app.ui;

import java.util.ArrayList;

import app.adapter.ResultAdapter;
import app.sports.model.LiveSeries;

/**
 * Fills MatchesFragment's results list once per view build.
 */
public class ResultsCallback implements retrofit2.Callback<ArrayList<LiveSeries>> {
    public final MatchesFragment m;

    public ResultsCallback(MatchesFragment m) {
        this.m = m;
    }

    @Override
    public void onFailure(retrofit2.Call<ArrayList<LiveSeries>> call, Throwable t) {
        // On failure only the spinner stops.
        m.stopRefresh(m.swipeRefresh);
    }

    @Override
    public void onResponse(retrofit2.Call<ArrayList<LiveSeries>> call, retrofit2.Response<ArrayList<LiveSeries>> response) {
        try {
            // Results are appended, not replaced, and resultItems is created only when
            // MatchesFragment builds its view. An empty response leaves the spinner untouched.
            if (response.body().size() > 0) {
                for (int j = 0; j < response.body().size(); j++) {
                    m.resultItems.add(response.body().get(j));
                }

                m.resultAdapter = new ResultAdapter(m.getActivity(), m.resultItems);
                m.resultsRecycler.setAdapter(m.resultAdapter);
                m.resultAdapter.notifyDataSetChanged();

            }
        } catch (Exception ignore) {
            // Any exception during handling, including a null body, stops the spinner.
            m.stopRefresh(m.swipeRefresh);
        }
    }
}
