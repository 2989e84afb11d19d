/*
 * Shows sports news in a RecyclerView. loadNews fetches the list from the news endpoint, replaces
 * the list and adapter on success, and turns the pull-to-refresh spinner on and off. It runs when
 * the view is created, and the static refresh method lets other classes start it again. newsItems
 * is public because NewsFragmentItemClickListener reads the tapped entry from it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

import app.adapter.NewsAdapter;
import app.sports.model.NewsResponse;
import app.util.RecyclerItemClickListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sports news list with pull-to-refresh; a tap opens the item through NewsFragmentItemClickListener.
 */
public class NewsFragment extends BaseFragment {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView newsRecycler;
    public ArrayList<NewsResponse.NewsItem> newsItems;
    public NewsAdapter newsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        newsRecycler = view.findViewById(R.id.recyclerNews);
        newsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The click handler holds this fragment, not a copy of the list, so it reads whatever
        // newsItems holds at the moment of the tap.
        newsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), newsRecycler, new NewsFragmentItemClickListener(this)));

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new NewsRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        // swipeRefresh must already be assigned before this call, because loadNews starts its
        // spinner.
        loadNews();
        return view;
    }

    public static void refresh(NewsFragment fragment) {
        fragment.loadNews();
    }

    public final void loadNews() {
        try {
            // getActivity() is null once the fragment is detached; in that case no request is sent
            // and no toast is shown.
            if (getActivity() != null) {
                if (isNetworkAvailable()) {
                    startRefresh(swipeRefresh);

                    getApiService(newsURL()).getSportsNews().enqueue(new Callback<NewsResponse>() {
                        @Override
                        public void onFailure(Call<NewsResponse> call, Throwable t) {
                            stopRefresh(swipeRefresh);
                            showToast(getActivity(), getString(R.string.inter_conn_weak));
                        }

                        @Override
                        public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                            try {
                                // Response.body() is null for an HTTP error status; the call then
                                // throws, and the catch stops the spinner without showing a toast.
                                if (response.body().getSuccess()) {
                                    // A new list and a new adapter are built on each success, so
                                    // old items are replaced rather than added to.
                                    newsItems = new ArrayList<>();
                                    newsItems.addAll(response.body().getNews());

                                    newsAdapter = new NewsAdapter(getActivity(), newsItems);
                                    newsRecycler.setAdapter(newsAdapter);
                                    newsAdapter.notifyDataSetChanged();
                                } else {
                                    showToast(getActivity(), getString(R.string.api_error));
                                }
                                stopRefresh(swipeRefresh);
                            } catch (Exception ignore) {
                                // Stopping the spinner on both the normal path and the exception
                                // path means a response can never leave it running.
                                stopRefresh(swipeRefresh);
                            }
                        }
                    });
                } else {
                    // With no network, the spinner is never started, so only the toast is shown.
                    showToast(getActivity(), getString(R.string.no_internet));
                }
            }
        } catch (Exception ignore) {
        }
    }
}
