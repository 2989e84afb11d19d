package app.ui;

import java.util.ArrayList;

import app.adapter.ResultAdapter;
import app.sports.model.LiveSeries;

/**
 * Fills MatchesFragment's results list once per view build.
 */
public class ResultsCallback implements l.f_2<ArrayList<LiveSeries>> {
    public final MatchesFragment m;

    public ResultsCallback(MatchesFragment m) {
        this.m = m;
    }

    @Override
    public void a(l.d_2<ArrayList<LiveSeries>> call, Throwable t) {
        // On failure only the spinner stops.
        m.stopRefresh(m.swipeRefresh);
    }

    @Override
    public void a(l.d_2<ArrayList<LiveSeries>> call, l.c0<ArrayList<LiveSeries>> response) {
        try {
            // Results are appended, not replaced, and resultItems is created only when
            // MatchesFragment builds its view. An empty response leaves the spinner untouched.
            if (response.b.size() > 0) {
                for (int j = 0; j < response.b.size(); j++) {
                    m.resultItems.add(response.b.get(j));
                }

                m.resultAdapter = new ResultAdapter(m.g(), m.resultItems);
                m.resultsRecycler.setAdapter(m.resultAdapter);
                m.resultAdapter.a_4.b();

            }
        } catch (Exception ignore) {
            // Any exception during handling, including a null body, stops the spinner.
            m.stopRefresh(m.swipeRefresh);
        }
    }
}
