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

/**
 * Lists upcoming matches with pull-to-refresh. Once per view build, it picks between the footer
 * image and the ad banner.
 */
public class UpcomingFragment extends BaseFragment {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView upcomingRecycler;
    public ArrayList<MatchListResponse.MatchItem> upcomingItems;
    public UpcomingAdapter upcomingAdapter;
    public Context context5;
    public SharedPreferences prefs;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upcoming_match_fragment, container, false);

        prefs = Ferrari.getInstance().getPreferences();

        context5 = g();

        upcomingRecycler = (RecyclerView) view.findViewById(R.id.recyclerUpcoming);
        LinearLayoutManager layoutManager = new LinearLayoutManager(g().getApplicationContext());
        upcomingRecycler.setLayoutManager(layoutManager);
        upcomingRecycler.setItemAnimator(new d.u.d.g_2());

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new UpcomingRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        // The list request goes out before the footer choice is made.
        loadUpcoming();

        try {
            if (prefs != null) {
                // The footer choice uses only what is already stored, and it is not rechecked
                // after loadUpcoming answers.
                if (!TextUtils.isEmpty(prefs.getString("starMainfooterurl", "")) && prefs.getString("starMainfooterurl", "").length() > 0) {
                    g().runOnUiThread(new FooterImageRunnable(this));
                } else {
                    g().runOnUiThread(new FooterPlaceholderRunnable(this));
                }
            }
        } catch (Exception ignore) {}

        return view;
    }

    public static void refresh(UpcomingFragment fragment) {
        fragment.loadUpcoming();
    }

    /**
     * Does nothing without a host and shows a toast when offline. The spinner starts only when a
     * request is actually sent.
     */
    public final void loadUpcoming() {
        try {
            if (g() != null) {
                if (isNetworkAvailable()) {
                    startRefresh(swipeRefresh);

                    getApiService(baseURL()).getUpcomingMatches().a(new l.f_2<MatchListResponse>() {
                        @Override
                        public void a(l.d_2<MatchListResponse> call, Throwable t) {
                            // On failure the spinner stops before the toast shows.
                            stopRefresh(swipeRefresh);
                            showToast(context5, UpcomingFragment.this.a(R.string.inter_conn_weak));
                        }

                        @Override
                        public void a(l.d_2<MatchListResponse> call, l.c0<MatchListResponse> response) {
                            try {
                                if (response.b.getSuccess()) {
                                    // The list and adapter are rebuilt on each load. An empty list
                                    // keeps the previous adapter on screen and leaves the spinner
                                    // running.
                                    upcomingItems = new ArrayList<>();

                                    if (response.b.getAllMatches().size() > 0) {
                                        upcomingItems.addAll(response.b.getAllMatches());

                                        upcomingAdapter = new UpcomingAdapter(g(), upcomingItems, false);
                                        upcomingRecycler.setAdapter(upcomingAdapter);
                                        upcomingAdapter.a_4.b();

                                        stopRefresh(swipeRefresh);
                                    }

                                } else {
                                    showToast(context5, UpcomingFragment.this.a(R.string.api_error));
                                }
                            } catch (Exception ignore) {
                                // Any exception during handling, including a null body, stops the
                                // spinner.
                                stopRefresh(swipeRefresh);
                            }

                        }
                    });
                } else {
                    showToast(context5, a(R.string.no_internet));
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
                a(intent);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

}
