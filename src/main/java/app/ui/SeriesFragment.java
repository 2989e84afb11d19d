/*
 * Fetches the odds for HomeActivity.matchId and shows them as two tabs. Each tab is a
 * WebViewFragment holding one HTML string from the response. refreshSeries runs when the view is
 * created and is also reachable through the SeriesRefreshListener given this fragment. Each
 * success builds a fresh TabPagerAdapter and sets it on the ViewPager, which replaces the earlier
 * pages.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

import app.adapter.TabPagerAdapter;
import app.sports.MatchOddsResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Odds of HomeActivity.matchId: match odds and session odds, each an HTML tab; pull-to-refresh
 * reloads both.
 */
public class SeriesFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_series, container, false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        // The tabs follow the adapter that refreshSeries sets later.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabPageListener(this));

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SeriesRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark,
                R.color.colorPrimary, R.color.colorAccent);

        refreshSeries();
        return rootView;
    }

    public void refreshSeries() {
        // A detached fragment has no context for the toasts below, so the method returns before
        // doing anything.
        if (getActivity() == null) {
            return;
        }
        if (isNetworkAvailable()) {
            startRefresh(swipeRefresh);
            HashMap<String, String> map = new HashMap<>();
            map.put("MatchId", "" + HomeActivity.matchId);
            getApiService(baseURL()).getMatchOdds(map).enqueue(new Callback<MatchOddsResponse>() {
                @Override
                public void onResponse(Call<MatchOddsResponse> call, Response<MatchOddsResponse> response) {
                    try {
                        if (response.body().isSuccess()) {
                            // The child fragment manager is used because the pages live inside
                            // this fragment, so their lifecycle follows it.
                            TabPagerAdapter oddsAdapter = new TabPagerAdapter(getChildFragmentManager());
                            // titles and pages are parallel arrays: index 0 pairs "Match Odds"
                            // with getMatchOdds(), and index 1 pairs "Session Odds" with
                            // getSessionOdds().
                            String[] titles = {"Match Odds", "Session Odds"};
                            String[] pages = {response.body().getMatchOdds(), response.body().getSessionOdds()};
                            for (int i = 0; i < titles.length; i++) {
                                WebViewFragment fragment = new WebViewFragment();
                                Bundle bundle = new Bundle();
                                // The key must match "webViewData", the key WebViewFragment reads
                                // in onCreateView.
                                bundle.putString("webViewData", pages[i]);
                                fragment.setArguments(bundle);
                                // fragmentList and titleList are filled in the same order, so page
                                // i appears under title i.
                                oddsAdapter.fragmentList.add(fragment);
                                oddsAdapter.titleList.add(titles[i]);
                            }
                            // Setting the adapter makes the TabLayout, which was linked in
                            // onCreateView, rebuild its tabs from these titles.
                            viewPager.setAdapter(oddsAdapter);
                        } else {
                            showToast(getActivity(), getString(R.string.api_error));
                        }
                    } catch (Exception ignore) {
                    }
                    // Placed after the try, so the spinner stops on success, on an API error, and
                    // on an exception such as a null body.
                    stopRefresh(swipeRefresh);
                }

                @Override
                public void onFailure(Call<MatchOddsResponse> call, Throwable t) {
                    // A failure means no response arrived at all, so the pages from the last
                    // success stay in place.
                    stopRefresh(swipeRefresh);
                    showToast(getActivity(), getString(R.string.inter_conn_weak));
                }
            });
        } else {
            showToast(getActivity(), getString(R.string.no_internet));
        }
    }
}
