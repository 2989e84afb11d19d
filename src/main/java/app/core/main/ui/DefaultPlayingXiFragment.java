/*
 * Builds the playing XI screen from two child fragments and one network request. onCreateView
 * inflates the layout, places a TeamFragment and a TeamRosterFragment in their containers with the
 * child fragment manager, and then calls loadPlayers. The request's callback splits the returned
 * players by their Team value and passes each list to the matching child held in the two fields.
 */
package app.core.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

import app.sports.model.PlayerListResponse;
import app.ui.TeamFragment;
import app.ui.TeamRosterFragment;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Playing XI of a limited-overs match: the players of HomeActivity.matchId split into the two team
 * lists, Team A in a TeamFragment and Team B in a TeamRosterFragment.
 */
public class DefaultPlayingXiFragment extends BaseFragment {

    /**
     * Assigned in onCreateView before loadPlayers is called. The response callback reads both
     * fields, so they must be set before any request is sent.
     */
    public TeamFragment teamAFragment;
    public TeamRosterFragment teamBFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_playing_xi, container, false);
        teamAFragment = new TeamFragment();
        teamBFragment = new TeamRosterFragment();
        // The child fragment manager ties both lists to this fragment's lifecycle. The tags TeamA
        // and TeamB let them be found again with findFragmentByTag.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.teamAContainer, teamAFragment, "TeamA");
        transaction.replace(R.id.teamBContainer, teamBFragment, "TeamB");
        // commit schedules the transaction instead of running it at once, so the children may not
        // be attached yet when loadPlayers starts; the reply is handled later in the callback.
        transaction.commit();
        loadPlayers();
        return view;
    }

    /**
     * Requests the players of HomeActivity.matchId and hands each team's players to its list. It
     * does nothing without a host and shows a toast when offline.
     */
    public final void loadPlayers() {
        if (getActivity() != null) {
            if (isNetworkAvailable()) {
                showProgress("Loading..");
                // The match id is turned into text by concatenation, so a matchId of 42 is sent as
                // MatchId=42.
                HashMap<String, String> params = new HashMap<>();
                params.put("MatchId", HomeActivity.matchId + "");
                getApiService(baseURL()).getAllPlayers(params).enqueue(new Callback<PlayerListResponse>() {
                    @Override
                    public void onResponse(Call<PlayerListResponse> call, Response<PlayerListResponse> response) {
                        dismissProgress();
                        if (response.body().getSuccess()) {
                            ArrayList<PlayerListResponse.PlayerEntry> teamA = new ArrayList<>();
                            ArrayList<PlayerListResponse.PlayerEntry> teamB = new ArrayList<>();
                            for (PlayerListResponse.PlayerEntry player : response.body().getPlayers()) {
                                // Team values are matched ignoring case, so "team a" counts as
                                // Team A; a value that is neither, such as "Team C", goes into no
                                // list.
                                if (player.getTeam().equalsIgnoreCase("Team A")) {
                                    teamA.add(player);
                                } else if (player.getTeam().equalsIgnoreCase("Team B")) {
                                    teamB.add(player);
                                }
                            }
                            // Both children are always called, with an empty list when no player
                            // matched their team.
                            teamAFragment.showTeamPlayers(teamA);
                            teamBFragment.showTeamPlayers(teamB);
                        } else {
                            showToast(context, context.getString(R.string.api_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<PlayerListResponse> call, Throwable t) {
                        dismissProgress();
                        showToast(context, context.getString(R.string.inter_conn_weak));
                    }
                });
            } else {
                showToast(context, getString(R.string.no_internet));
            }
        }
    }
}
