/*
 * Shows stats for the match whose id HomeActivity holds in a static field, as a detail line above
 * a tabbed pager. onCreateView links the tab layout to the pager and calls loadMatchStats, which
 * shows progress and enqueues a request answered by MatchStatsCallback. That callback fills
 * matches and calls setupTabs, which builds one WebViewFragment page per titled section and sets
 * the pager adapter last.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

import app.adapter.TabPagerAdapter;
import app.sports.MatchStatsResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchStatsFragment extends BaseFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Holds at most the first stats item of the latest successful reply, and is null until a reply
     * arrives.
     */
    public ArrayList<MatchStatsResponse.MatchStatsItem> matches;
    public TextView matchDetail;
    public Context activityContext;

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_match_stats, container, false);
        // activityContext is the context used for toasts by this fragment and by MatchStatsCallback.
        activityContext = getActivity();
        tabLayout = rootView.findViewById(R.id.sliding_tabs);
        viewPager = rootView.findViewById(R.id.viewPager);

        // Linked before any adapter exists, so the tab layout picks up the titles when setupTabs
        // sets the adapter later.
        tabLayout.setupWithViewPager(viewPager);
        matchDetail = rootView.findViewById(R.id.matchDetail);
        loadMatchStats();
        return rootView;
    }

    // Adds a web view tab for each titled section of the first item.
    public static void setupTabs(MatchStatsFragment frag) {
        TabPagerAdapter viewPagerAdapter =
                new TabPagerAdapter(frag.getActivity().getSupportFragmentManager());

        Fragment fragment;
        Bundle bundle;
        String title;
        // Each section is added only when its title is non-null and non-empty, in first, second,
        // third order. For example, titles "Scorecard", "" and "Commentary" give two tabs, with
        // Commentary at index 1. The section's data reaches its page under the key webViewData.
        if (frag.matches.get(0).getFirstTitle() != null && frag.matches.get(0).getFirstTitle().length() > 0) {
            fragment = new WebViewFragment();
            bundle = new Bundle();
            bundle.putSerializable("webViewData", frag.matches.get(0).getFirstData());
            fragment.setArguments(bundle);
            title = frag.matches.get(0).getFirstTitle();
                viewPagerAdapter.fragmentList.add(fragment);
                viewPagerAdapter.titleList.add(title);
                Log.e(" addFragment ", " addFragment ");
        }

        if (frag.matches.get(0).getSecondTitle() != null && frag.matches.get(0).getSecondTitle().length() > 0) {
            fragment = new WebViewFragment();
            bundle = new Bundle();
            bundle.putSerializable("webViewData", frag.matches.get(0).getSecondData());
            fragment.setArguments(bundle);
            title = frag.matches.get(0).getSecondTitle();
                viewPagerAdapter.fragmentList.add(fragment);
                viewPagerAdapter.titleList.add(title);
                Log.e(" addFragment ", " addFragment ");
        }

        if (frag.matches.get(0).getThirdTitle() != null && frag.matches.get(0).getThirdTitle().length() > 0) {
            fragment = new WebViewFragment();
            bundle = new Bundle();
            bundle.putSerializable("webViewData", frag.matches.get(0).getThirdData());
            fragment.setArguments(bundle);
            title = frag.matches.get(0).getThirdTitle();
                viewPagerAdapter.fragmentList.add(fragment);
                viewPagerAdapter.titleList.add(title);
                Log.e(" addFragment ", " addFragment ");
        }

        // The adapter is set only after every page has been added, so the pager gets the full list
        // at once.
        frag.viewPager.setAdapter(viewPagerAdapter);
    }

    public void loadMatchStats() {
        // Returns early when getActivity() gives null, so no progress or request is started.
        if (getActivity() == null) {
            return;
        }
        // MatchStatsCallback dismisses the progress shown here on each of its paths. Without a
        // network, only the toast is shown and nothing is requested.
        if (isNetworkAvailable()) {
            showProgress("Loading..");
            HashMap<String, String> map = new HashMap<>();
            map.put("MatchId", "" + HomeActivity.matchId);
            getApiService(baseURL()).getMatchStats(map).enqueue(new MatchStatsCallback(this));
        } else {
            showToast(activityContext, getString(R.string.no_internet));
        }
    }
}
