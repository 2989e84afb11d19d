/*
 * Shows the live line for the match whose id is HomeActivity.matchId by asking the API for it once
 * a second on one background thread. startPolling creates the scheduler and stopPolling cancels
 * and clears it. The lifecycle methods call these two so that polling runs from view creation or
 * resume until pause or stop. Each tick enqueues a Retrofit call and hands this fragment to a
 * MatchInfoCallback.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

import app.sports.LiveMatchInfo;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Live line of HomeActivity.matchId, polled every second; MatchInfoCallback fills the views and
 * stops the polling at a break.
 */
public class MatchDetailFragment extends BaseFragment {

    public TextView teamOneName, teamTwoName, venueName, seriesName, scoreText;
    public TextView team1Innings1, team1Innings2, team1Innings3, team1Innings4;
    public TextView team2Innings1, team2Innings2, team2Innings3, team2Innings4;
    public TextView runsInput, ballsInput, runsInputTwo, ballsInputTwo, percentageOne, percentageTwo;
    public TextView batsmanOneText, batsmanTwoText, oversText, crrText, rrrText, rateText, requiredText;
    public TextView inningsTextOne, inningsTextTwo;
    public TextView batsman1Name, batsman1Runs, batsman2Name, batsman2Runs, bowler1Name, bowler1Runs;
    public TextView partnership, bowlerEconomy, bowlerFigures;
    public LinearLayout oneDayLayout, testLayout, inputLayout, detailLayout;
    public View detailVisibilityView, loadingView;
    public ImageView teamOneLogoView, teamTwoLogoView;
    public String lastMatchStatus = "";
    public String currentMatchStatus;
    public boolean scoreChanged;
    public String teamOneLogoUrl;
    public String teamTwoLogoUrl;
    /**
     * A non-null scheduler means polling is active; startPolling and stopPolling both test it, and
     * stopPolling sets it back to null.
     */
    public ScheduledExecutorService scheduler;
    public ScheduledFuture<?> scheduledTask;

    @Override
    public void onResume() {
        super.onResume();
        // After a pause this restarts polling. On first show, onCreateView has already started it,
        // so this call finds scheduler set and does nothing.
        startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops on pause, so no requests are sent while the fragment is not in the
        // foreground.
        stopPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After onPause has run, this finds scheduler null and returns at once.
        stopPolling();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_detail, container, false);
        teamOneName = view.findViewById(R.id.teamOneName);
        teamTwoName = view.findViewById(R.id.teamTwoName);
        venueName = view.findViewById(R.id.venueName);
        seriesName = view.findViewById(R.id.seriesName);
        scoreText = view.findViewById(R.id.scoreText);
        team1Innings1 = view.findViewById(R.id.team1Innings1);
        team1Innings2 = view.findViewById(R.id.team1Innings2);
        team1Innings3 = view.findViewById(R.id.team1Innings3);
        team1Innings4 = view.findViewById(R.id.team1Innings4);
        team2Innings1 = view.findViewById(R.id.team2Innings1);
        team2Innings2 = view.findViewById(R.id.team2Innings2);
        team2Innings3 = view.findViewById(R.id.team2Innings3);
        team2Innings4 = view.findViewById(R.id.team2Innings4);
        runsInput = view.findViewById(R.id.runsInput);
        ballsInput = view.findViewById(R.id.ballsInput);
        runsInputTwo = view.findViewById(R.id.runsInputTwo);
        ballsInputTwo = view.findViewById(R.id.ballsInputTwo);
        percentageOne = view.findViewById(R.id.percentageOne);
        percentageTwo = view.findViewById(R.id.percentageTwo);
        batsmanOneText = view.findViewById(R.id.batsmanOneText);
        batsmanTwoText = view.findViewById(R.id.batsmanTwoText);
        oversText = view.findViewById(R.id.oversText);
        crrText = view.findViewById(R.id.crrText);
        rrrText = view.findViewById(R.id.rrrText);
        rateText = view.findViewById(R.id.rateText);
        requiredText = view.findViewById(R.id.requiredText);
        inningsTextOne = view.findViewById(R.id.inningsTextOne);
        inningsTextTwo = view.findViewById(R.id.inningsTextTwo);
        batsman1Name = view.findViewById(R.id.batsman1Name);
        batsman1Runs = view.findViewById(R.id.batsman1Runs);
        batsman2Name = view.findViewById(R.id.batsman2Name);
        batsman2Runs = view.findViewById(R.id.batsman2Runs);
        bowler1Name = view.findViewById(R.id.bowler1Name);
        bowler1Runs = view.findViewById(R.id.bowler1Runs);
        partnership = view.findViewById(R.id.partnership);
        bowlerEconomy = view.findViewById(R.id.bowlerEconomy);
        bowlerFigures = view.findViewById(R.id.bowlerFigures);
        oneDayLayout = view.findViewById(R.id.oneDayLayout);
        testLayout = view.findViewById(R.id.testLayout);
        inputLayout = view.findViewById(R.id.inputLayout);
        detailLayout = view.findViewById(R.id.detailLayout);
        detailVisibilityView = view.findViewById(R.id.detailVisibilityView);
        loadingView = view.findViewById(R.id.loadingView);
        teamOneLogoView = view.findViewById(R.id.teamOneLogoView);
        teamTwoLogoView = view.findViewById(R.id.teamTwoLogoView);

        // Polling starts here and again in onResume; the null check in startPolling keeps one
        // executor.
        startPolling();
        return view;
    }

    public final void loadMatch() {
        try {
            // Without a network this tick is skipped silently, and the next tick, one second
            // later, tries again.
            if (isNetworkAvailable()) {
                HashMap<String, String> map = new HashMap<>();
                // matchId is read on every tick, so the next request picks up any change to
                // HomeActivity.matchId.
                map.put("MatchId", "" + HomeActivity.matchId);
                // enqueue returns at once and the response comes back through Retrofit's callback
                // executor, so a tick does not wait for the reply to an earlier request.
                getApiService(baseURL()).getLiveLineMatch(map).enqueue(new MatchInfoCallback(this));
            }
        } catch (Exception ignore) {
        }
    }

    public final void startPolling() {
        try {
            if (scheduler == null) {
                // The executor has a single thread, so two loadMatch calls never run at the same
                // time.
                scheduler = Executors.newSingleThreadScheduledExecutor();

                // An initial delay of 0 and a period of 1 second send the first request at once
                // and then one per second: at 0 s, 1 s, 2 s and so on. With scheduleAtFixedRate, a
                // run that takes too long delays the next one instead of overlapping it.
                scheduledTask = scheduler.scheduleAtFixedRate(new Runnable() {
                    public void run() {
                        loadMatch();
                    }
                }, 0, 1, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPolling() {
        if (scheduler != null) {
            // cancel(true) interrupts a tick that is in progress, and shutdownNow stops the
            // thread. Clearing scheduler lets a later startPolling build a new one.
            scheduledTask.cancel(true);
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * Shows the match status as the big score text when it differs from the last one seen.
     */
    public void updateScore(LiveMatchInfo info) {
        // While scoreChanged is false, the score text keeps its earlier value.
        if (scoreChanged) {
            scoreText.setText(info.getMatchStatus());
        }
    }

    /**
     * GONE, unlike INVISIBLE, also removes the view from the layout, so it stops taking up space.
     */
    public void hideLoading(View view) {
        view.setVisibility(View.GONE);
    }
}
