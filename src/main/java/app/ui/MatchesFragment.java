/*
 * Builds a screen of live matches, series results and news, and reloads the live matches once a
 * second while the fragment is active. startPolling creates a single-thread scheduler whose task
 * bumps tickCount and calls loadMatches; onPause and onStop shut it down and null it so onResume
 * can start a fresh one. Each live-match response refills matchItems and saves the footer image
 * URL and redirect of ad-carrying matches into shared preferences, which updateFooter reads to
 * show either that image or the ad view on MultiHomeActivity. Results and news load once per view,
 * through ResultsCallback and NewsCallback.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.MultiHomeActivity;
import com.quanerel.ferraricricketline.fragments.BaseFragment;
import com.quanerel.ferraricricketline.utility.Ferrari;

import app.adapter.MatchAdapter;
import app.adapter.NewsAdapter;
import app.adapter.ResultAdapter;
import app.decoration.SpacingItemDecoration;
import app.util.RecyclerItemClickListener;
import app.sports.model.LiveSeries;
import app.sports.model.NewsResponse;
import app.sports.model.LiveMatch;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MatchesFragment extends BaseFragment {

    public View view;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView matchesRecycler;
    public ArrayList<LiveMatch> matchItems;
    public MatchAdapter matchAdapter;
    public RecyclerView resultsRecycler;
    public ArrayList<LiveSeries> resultItems;
    public ResultAdapter resultAdapter;
    public RecyclerView newsRecycler;
    public SharedPreferences prefs;
    /**
     * Null whenever polling is stopped; startPolling builds an executor only when this is null,
     * and both teardowns null it after shutdown.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Handle of the repeating task, set together with scheduler, so the teardowns can cancel it
     * whenever scheduler is non-null.
     */
    public ScheduledFuture<?> scheduledTask;
    /**
     * Counts poll ticks since the fragment was constructed and is never reset, so across pause and
     * resume it keeps growing and equals 3 during only one stretch of about a second.
     */
    public int tickCount = 0;
    /**
     * Null until NewsCallback stores a fresh list from a successful news response.
     */
    public ArrayList<NewsResponse.NewsItem> newsItems;
    public NewsAdapter newsAdapter;

    @Override
    public void onPause() {
        super.onPause();

        // cancel(true) interrupts a tick that is running, then the executor stops; nulling the
        // field lets startPolling build a new one on resume.
        if (scheduler != null) {
            scheduledTask.cancel(true);
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume, onCreateView has already started a scheduler, so the null check in
        // startPolling keeps this from adding a second one.
        startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Same teardown as onPause, so either path stops polling.
        if (scheduler != null) {
            scheduledTask.cancel(true);
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_multiple_match, container, false);

        // These preferences hold the footer URL and redirect that loadMatches saves and
        // updateFooter reads.
        prefs = Ferrari.getInstance().getPreferences();

        //Result Items
        resultItems = new ArrayList<>();
        resultsRecycler = view.findViewById(R.id.recyclerResMatches);
        newsRecycler = view.findViewById(R.id.recyclerNews);

        LinearLayoutManager resultsLayoutManager = new LinearLayoutManager(getActivity());
        resultsRecycler.setLayoutManager(resultsLayoutManager);
        resultsRecycler.addItemDecoration(new SpacingItemDecoration(getActivity()));

        LinearLayoutManager newsLayoutManager = new LinearLayoutManager(getActivity());
        newsRecycler.setLayoutManager(newsLayoutManager);
        newsRecycler.addItemDecoration(new SpacingItemDecoration(getActivity()));

        //Live Matches
        matchItems = new ArrayList<>();
        matchesRecycler = view.findViewById(R.id.recyclerMatches);

        // Live matches scroll horizontally, while results and news scroll vertically.
        LinearLayoutManager matchesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        matchesRecycler.setLayoutManager(matchesLayoutManager);
        // loadMatches clears and refills matchItems in place and then notifies this adapter,
        // without building a new one.
        matchAdapter = new MatchAdapter(getActivity(), matchItems, teamURL());
        matchesRecycler.setAdapter(matchAdapter);

        //Click Listeners
        matchesRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), matchesRecycler, new MatchItemClickListener(this)));
        newsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), newsRecycler, new NewsItemClickListener(this)));
        resultsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), resultsRecycler, new SeriesItemClickListener(this)));

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setRefreshing(false);
        // The pull gesture is disabled, so the spinner only moves through the startRefresh and
        // stopRefresh calls in this class and its callbacks.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        startRefresh(swipeRefresh);

        // Polling starts here and again in onResume. The null check in startPolling keeps a single
        // executor.
        startPolling();

        try {
            // Each request is skipped when there is no activity or network. An exception while
            // queuing is dropped, so the news request below still gets its chance.
            if (getActivity() != null && isNetworkAvailable()) {
                startRefresh(swipeRefresh);
                // resultItems was set to a new empty list above, and ResultsCallback appends to
                // it.
                getApiService(baseURL()).getLiveSeries().enqueue(new ResultsCallback(this));
            }
        } catch (Exception ignore) {
        }

        try {
            if (getActivity() != null && isNetworkAvailable()) {
                startRefresh(swipeRefresh);
                getApiService(newsURL()).getSportsNews().enqueue(new NewsCallback(this));
            }
        } catch (Exception ignore) {
        }

        dismissProgress();
        return view;
    }

    /**
     * Called from the scheduler thread on every tick; enqueue returns at once, so if a reply takes
     * longer than a second, several requests can be outstanding together.
     */
    public final void loadMatches() {
        try {
            if (isNetworkAvailable()) {
                getApiService(baseURL()).getLiveLine().enqueue(new retrofit2.Callback<ArrayList<LiveMatch>>() {
                    @Override
                    public void onResponse(retrofit2.Call<ArrayList<LiveMatch>> call, retrofit2.Response<ArrayList<LiveMatch>> response) {
                        try {
                            // Only an HTTP 200 response refreshes the list; otherwise the old
                            // matches stay on screen.
                            if (response.raw().code() == HttpURLConnection.HTTP_OK) {
                                matchItems.clear();
                                // For every match with a title and an ad image, the footer URL and
                                // redirect are saved, so the last such match wins. For example, if
                                // matches 2 and 5 both carry ads, match 5's values stay stored.
                                for (int j = 0; j < response.body().size(); j++) {
                                    if (!TextUtils.isEmpty(response.body().get(j).getTitle()) && response.body().get(j).getAdImage() != null) {
                                        savePref(MatchesFragment.this, "starMainfooterurl", response.body().get(j).getAdImage());
                                        // The footer is redrawn only when a response is handled
                                        // while tickCount is 3, about two seconds after polling
                                        // first started. It runs before this match's redirect is
                                        // saved, but its click listener reads the redirect only at
                                        // tap time.
                                        if (tickCount == 3) {
                                            updateFooter();
                                        }
                                        savePref(MatchesFragment.this, "starMainfooterredirect", response.body().get(j).getAdPhone());
                                    }

                                    // Every match is listed, with or without an ad.
                                    matchItems.add(response.body().get(j));
                                }

                                // One notify after the loop redraws the whole list.
                                matchAdapter.notifyDataSetChanged();
                                stopRefresh(swipeRefresh);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ArrayList<LiveMatch>> call, Throwable t) {
                        // A failed request only logs; the list keeps its last contents and the
                        // next tick tries again.
                        Log.e("onFailure ", "" + t.getMessage());
                    }
                });
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Delay 0 and period 1 second give ticks at about 0 s, 1 s and 2 s, so tickCount reaches 3
     * roughly two seconds after the first start.
     */
    public final void startPolling() {
        try {
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor();

                scheduledTask = scheduler.scheduleAtFixedRate(new Runnable() {
                    public void run() {
                        tickCount++;
                        loadMatches();
                    }
                }, 0, 1, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between the stored footer image and the ad view on MultiHomeActivity's static views,
     * posting the view changes to the UI thread with runOnUiThread.
     */
    public final void updateFooter() {
        try {
            if (prefs != null) {
                // An empty or missing URL takes the else branch, which shows the ad view and hides
                // the footer image.
                if (!TextUtils.isEmpty(prefs.getString("starMainfooterurl", ""))) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                MultiHomeActivity.footerImage.setVisibility(View.VISIBLE);
                                MultiHomeActivity.adView.setVisibility(View.GONE);

                                // With both caches skipped, every call fetches the image from the
                                // URL again.
                                com.bumptech.glide.Glide.with(getActivity()).load(prefs.getString("starMainfooterurl","")).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(MultiHomeActivity.footerImage);
                                MultiHomeActivity.footerImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(prefs.getString("starMainfooterredirect",""))) {
                                            openUrl(prefs.getString("starMainfooterredirect",""));
                                        }
                                    }
                                });
                            } catch (Exception ignore) {}
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MultiHomeActivity.adView.setVisibility(View.VISIBLE);
                            MultiHomeActivity.footerImage.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Exception ignore) {}
    }

    /**
     * Writes only when the stored value differs from the new one, so the same footer data arriving
     * on each one-second poll causes no write; apply() saves in the background. While prefs is
     * null, nothing is saved.
     */
    public static void savePref(MatchesFragment fragment, String key, String value) {
        if (fragment.prefs != null) {
            if (TextUtils.isEmpty(fragment.prefs.getString(key, "")) || !fragment.prefs.getString(key, "").equals(value)) {
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putString(key, value);
                editor.apply();
            }
        }
    }

}
