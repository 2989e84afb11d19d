package app.ui;

import java.util.ArrayList;

import app.adapter.NewsAdapter;
import app.sports.model.NewsResponse;

/**
 * Fills MatchesFragment's news list once per view build.
 */
public class NewsCallback implements l.f_2<NewsResponse> {
    public final MatchesFragment m;

    public NewsCallback(MatchesFragment m) {
        this.m = m;
    }

    /**
     * Failures are ignored, and the spinner is left as it is.
     */
    @Override
    public void a(l.d_2<NewsResponse> call, Throwable t) {

    }

    @Override
    public void a(l.d_2<NewsResponse> call, l.c0<NewsResponse> response) {
        try {
            if (response.b.getSuccess()) {
                m.newsItems = new ArrayList<>();

                // A new adapter is built only when news arrived. An empty list keeps whatever
                // adapter was set before.
                if (response.b.getNews().size() > 0) {
                    m.newsItems.addAll(response.b.getNews());

                    m.newsAdapter = new NewsAdapter(m.g(), m.newsItems);
                    m.newsRecycler.setAdapter(m.newsAdapter);
                    m.newsAdapter.a_4.b();
                }

                m.stopRefresh(m.swipeRefresh);
            }
        } catch (Exception ignore) {
        }
    }
}
