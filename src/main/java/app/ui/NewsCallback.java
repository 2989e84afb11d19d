/*
 * Handles the news response for MatchesFragment. On a success flag it replaces newsItems with a
 * fresh list and, if news came back, sets a new NewsAdapter on the news recycler, then stops the
 * spinner. Failures are ignored, and an exception while handling, such as a null body, only stops
 * the spinner.
 */
package app.ui;

import java.util.ArrayList;

import app.adapter.NewsAdapter;
import app.sports.model.NewsResponse;

public class NewsCallback implements retrofit2.Callback<NewsResponse> {
    public final MatchesFragment fragment;

    public NewsCallback(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<NewsResponse> call, Throwable t) {

    }

    @Override
    public void onResponse(retrofit2.Call<NewsResponse> call, retrofit2.Response<NewsResponse> response) {
        try {
            if (response.body().getSuccess()) {
                fragment.newsItems = new ArrayList<>();

                // With zero items, newsItems stays empty and the recycler keeps whatever adapter
                // it had.
                if (response.body().getNews().size() > 0) {
                    fragment.newsItems.addAll(response.body().getNews());

                    fragment.newsAdapter = new NewsAdapter(fragment.getActivity(), fragment.newsItems);
                    fragment.newsRecycler.setAdapter(fragment.newsAdapter);
                    fragment.newsAdapter.notifyDataSetChanged();
                }

                fragment.stopRefresh(fragment.swipeRefresh);
            }
        } catch (Exception ignore) {
            fragment.stopRefresh(fragment.swipeRefresh);
        }
    }
}
