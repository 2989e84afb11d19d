package app.ui;

import java.util.ArrayList;

import app.adapter.NewsAdapter;
import app.sports.model.NewsResponse;

/**
 * Fills MatchesFragment's news list once per view build.
 */
public class NewsCallback implements retrofit2.Callback<NewsResponse> {
    public final MatchesFragment m;

    public NewsCallback(MatchesFragment m) {
        this.m = m;
    }

    /**
     * Failures are ignored, and the spinner is left as it is.
     */
    @Override
    public void onFailure(retrofit2.Call<NewsResponse> call, Throwable t) {

    }

    @Override
    public void onResponse(retrofit2.Call<NewsResponse> call, retrofit2.Response<NewsResponse> response) {
        try {
            if (response.body().getSuccess()) {
                m.newsItems = new ArrayList<>();

                // A new adapter is built only when news arrived. An empty list keeps whatever
                // adapter was set before.
                if (response.body().getNews().size() > 0) {
                    m.newsItems.addAll(response.body().getNews());

                    m.newsAdapter = new NewsAdapter(m.getActivity(), m.newsItems);
                    m.newsRecycler.setAdapter(m.newsAdapter);
                    m.newsAdapter.notifyDataSetChanged();
                }

                m.stopRefresh(m.swipeRefresh);
            }
        } catch (Exception ignore) {
            m.stopRefresh(m.swipeRefresh);
        }
    }
}
