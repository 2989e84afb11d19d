/*
 * Lists upcoming matches in a vertical recycler, loaded when the view is created and on each
 * pull-to-refresh through UpcomingRefreshListener. Each successful response rebuilds the list and
 * adapter, while failures and error flags show a toast and leave the screen as it was. On creation
 * it also posts FooterImageRunnable or FooterPlaceholderRunnable, depending on whether a footer
 * URL is stored, and openUrl opens links in a viewer app.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;
import com.quanerel.ferraricricketline.utility.Ferrari;

import app.adapter.UpcomingAdapter;
import app.sports.model.MatchListResponse;

import java.util.ArrayList;

public class UpcomingFragment extends BaseFragment {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView upcomingRecycler;
    public ArrayList<MatchListResponse.MatchItem> upcomingItems;
    public UpcomingAdapter upcomingAdapter;
    public Context activityContext;
    public SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upcoming_match_fragment, container, false);

        // These preferences supply the footer URL that decides which runnable is posted below, and
        // FooterImageRunnable reads them again.
        prefs = Ferrari.getInstance().getPreferences();

        activityContext = getActivity();

        upcomingRecycler = view.findViewById(R.id.recyclerUpcoming);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        upcomingRecycler.setLayoutManager(layoutManager);
        upcomingRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new UpcomingRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        loadUpcoming();

        // A missing activity or unset static footer views throw into the empty catch, leaving the
        // footer unchanged.
        try {
            if (prefs != null) {
                if (!TextUtils.isEmpty(prefs.getString("starMainfooterurl", "")) && prefs.getString("starMainfooterurl", "").length() > 0) {
                    // Called on the UI thread here, so runOnUiThread runs the runnable at once and
                    // the footer is set before the view is returned.
                    getActivity().runOnUiThread(new FooterImageRunnable(this));
                } else {
                    getActivity().runOnUiThread(new FooterPlaceholderRunnable(this));
                }
            }
        } catch (Exception ignore) {}

        return view;
    }

    /**
     * Static entry point used by UpcomingRefreshListener; it reloads the list.
     */
    public static void refresh(UpcomingFragment fragment) {
        fragment.loadUpcoming();
    }

    public final void loadUpcoming() {
        try {
            if (getActivity() != null) {
                if (isNetworkAvailable()) {
                    // The spinner stays on until the callback stops it on failure, on an error
                    // flag, after a rebuild or on an exception.
                    startRefresh(swipeRefresh);

                    getApiService(baseURL()).getUpcomingMatches().enqueue(new retrofit2.Callback<MatchListResponse>() {
                        @Override
                        public void onFailure(retrofit2.Call<MatchListResponse> call, Throwable t) {
                            stopRefresh(swipeRefresh);
                            showToast(activityContext, UpcomingFragment.this.getString(R.string.inter_conn_weak));
                        }

                        @Override
                        public void onResponse(retrofit2.Call<MatchListResponse> call, retrofit2.Response<MatchListResponse> response) {
                            try {
                                if (response.body().getSuccess()) {
                                    // The list and adapter are rebuilt on each load, so an empty
                                    // list empties the screen.
                                    upcomingItems = new ArrayList<>();

                                    if (response.body().getAllMatches().size() > 0) {
                                        upcomingItems.addAll(response.body().getAllMatches());
                                    }
                                    upcomingAdapter = new UpcomingAdapter(getActivity(), upcomingItems, false);
                                    upcomingRecycler.setAdapter(upcomingAdapter);
                                    upcomingAdapter.notifyDataSetChanged();

                                } else {
                                    // On an error flag, the previous list stays and only a toast
                                    // shows.
                                    showToast(activityContext, UpcomingFragment.this.getString(R.string.api_error));
                                }
                                stopRefresh(swipeRefresh);
                            } catch (Exception ignore) {
                                // A null body lands here, leaving the previous list and stopping
                                // the spinner.
                                stopRefresh(swipeRefresh);
                            }

                        }
                    });
                } else {
                    // When offline, no request is made and the spinner is not started.
                    showToast(activityContext, getString(R.string.no_internet));
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void openUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
