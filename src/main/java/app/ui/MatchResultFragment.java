/*
 * Shows pages of finished match results in a RecyclerView inside a swipe layout that refreshes
 * from both ends. onCreateView wires the list, the click and refresh listeners, picks a footer or
 * banner runnable from stored preference URLs, and loads the first page of ten.
 * MatchRefreshListener later moves startIndex and endIndex forward and calls loadMatches again.
 * Each successful non-empty page replaces the list contents with a new adapter rather than
 * appending to them.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;
import com.quanerel.ferraricricketline.utility.Ferrari;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import app.adapter.MatchResultAdapter;
import app.util.RecyclerItemClickListener;
import app.sports.MatchResultsResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchResultFragment extends BaseFragment {
    /**
     * Page range sent to the server as "start" and "end"; it starts at 1 and 10 and is advanced in
     * steps of ten by MatchRefreshListener.
     */
    public int startIndex;
    public int endIndex;
    public View rootView;
    public SwipyRefreshLayout refreshLayout;
    public SharedPreferences preferences;
    /**
     * Rebuilt from scratch for every non-empty page, so it holds only the most recent page.
     */
    public ArrayList<MatchResultsResponse.MatchListItem> matches;
    public RecyclerView matchList;
    public MatchResultAdapter matchAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_match_result, container, false);
        matchList = rootView.findViewById(R.id.recyclerMatches);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        matchList.setLayoutManager(mLayoutManager);
        matchList.setItemAnimator(new DefaultItemAnimator());
        matchList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), matchList, new MatchClickListener(this)));

        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        refreshLayout.setOnRefreshListener(new MatchRefreshListener(MatchResultFragment.this));

        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark,
                R.color.colorPrimary, R.color.colorAccent);

        preferences = Ferrari.getInstance().getPreferences();

        // When preferences is null neither footer nor banner runs. A non-empty main footer URL
        // runs FooterRunnable, otherwise BannerRunnable runs, and any exception is ignored so the
        // list still loads.
        try {
            if (preferences != null) {
                if (!TextUtils.isEmpty(preferences.getString("starMainfooterurl", ""))) {
                    if (preferences.getString("starMainfooterurl", "").length() > 0) {
                        getActivity().runOnUiThread(new FooterRunnable(this));
                    } else {
                        getActivity().runOnUiThread(new BannerRunnable(MatchResultFragment.this));
                    }
                } else {
                    getActivity().runOnUiThread(new BannerRunnable(MatchResultFragment.this));
                }
            }
        } catch (Exception e) {
        }

        // The first request covers items 1 to 10, whatever the indexes held before the view was
        // created again.
        startIndex = 1;
        endIndex = 10;
        loadMatches(startIndex, endIndex);
        
        return rootView;
    }

    public final void loadMatches(final int startIndex, final int endIndex) {
        try {
            // With no network no request is sent and nothing on screen changes.
            if (isNetworkAvailable()) {
                HashMap<String, String> paramMap = new HashMap<>();

                paramMap.put("start", "" + startIndex);
                paramMap.put("end", "" + endIndex);

                getApiService(baseURL()).getMatchResults(paramMap).enqueue(new Callback<MatchResultsResponse>() {
                    @Override
                    public void onResponse(Call<MatchResultsResponse> call, Response<MatchResultsResponse> response) {
                        try {
                            if (response.raw().code() == HttpURLConnection.HTTP_OK) {
                                // An empty page keeps the current adapter and list and only the
                                // notify call below runs; if no adapter exists yet, the resulting
                                // exception is swallowed by the catch.
                                if (response.body().getMatches().size() > 0) {
                                    matches = new ArrayList<>();
                                    for (int i = 0; i < response.body().getMatches().size(); i++) {
                                        matches.add(response.body().getMatches().get(i));
                                    }
                                    // A new adapter on every page resets the list, hence the
                                    // scroll back to the top.
                                    matchAdapter = new MatchResultAdapter(getActivity(), matches);
                                    matchList.setAdapter(matchAdapter);
                                    matchList.scrollToPosition(0);
                                    matchAdapter.notifyDataSetChanged();
                                }
                                matchAdapter.notifyDataSetChanged();

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<MatchResultsResponse> call, Throwable t) {
                        // Failures are only logged; the refresh spinner is cleared by
                        // MatchRefreshListener's own timer, not here.
                        Log.e("onFailure ", "" + t.getMessage());
                    }
                });
            }
        } catch (Exception e) {

        }
    }
    @Override
    public void openUrl(String url) {

        try {
            // Only a non-empty URL is opened, by whichever app handles ACTION_VIEW for it;
            // failures such as no matching activity are printed and otherwise ignored.
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
