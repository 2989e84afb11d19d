/*
 * Shows the playing XI of the match in HomeActivity.matchId as an expandable list, loaded when the
 * view is created and again through refresh. A successful response clears the view, sorts players
 * into four lists by team and innings, and keeps one player per team-innings key in playersByKey.
 * Each key then adds a PlayerCardView for that player, its group's list in reversed order, and a
 * TeamDividerView. A banner ad is loaded alongside.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.HomeActivity;
import com.quanerel.ferraricricketline.fragments.BaseFragment;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import app.adapter.PlayerCardView;
import app.adapter.PlayerItemView;
import app.adapter.TeamDividerView;
import app.sports.model.PlayerListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PlayingXiFragment extends BaseFragment {

    public Context activityContext;
    public ExpandablePlaceHolderView placeholderView;

    /**
     * Every player of the last successful response, in response order, rebuilt on each load.
     */
    public ArrayList<PlayerListResponse.PlayerEntry> allPlayers;
    /**
     * One entry per distinct team-innings key. A later player with the same key overwrites an
     * earlier one, so each entry holds the last player of its group.
     */
    public HashMap<String, PlayerListResponse.PlayerEntry> playersByKey;
    /**
     * Holds players whose team equals "Team A" ignoring case and whose innings is 1; any other
     * innings value goes to teamAInnings2, and Team B is split the same way.
     */
    public ArrayList<PlayerListResponse.PlayerEntry> teamAInnings1;
    public ArrayList<PlayerListResponse.PlayerEntry> teamAInnings2;
    public ArrayList<PlayerListResponse.PlayerEntry> teamBInnings1;
    public ArrayList<PlayerListResponse.PlayerEntry> teamBInnings2;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_playing_xi, container, false);

        // Kept for the toasts shown from the network callbacks.
        activityContext = getActivity();

        placeholderView = view.findViewById(R.id.expandableView);

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));

        loadPlayingXi();

        AdView mAdView = view.findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return view;
    }

    /**
     * Static entry point that simply runs loadPlayingXi on the given fragment.
     */
    public static void refresh(PlayingXiFragment fragment) {
        fragment.loadPlayingXi();
    }

    /**
     * Does nothing without an activity and shows a toast when offline. Otherwise it shows the
     * spinner and queues the request, whose callback rebuilds the view later.
     */
    public final void loadPlayingXi() {
        try {
            if (getActivity() != null) {
                if (isNetworkAvailable()) {

                    startRefresh(swipeRefresh);

                    HashMap<String, String> postParams = new HashMap<String, String>();
                    // The match id is read from HomeActivity's static field at request time and
                    // sent as a string.
                    postParams.put("MatchId", HomeActivity.matchId + "");

                    getApiService(baseURL()).getAllPlayers(postParams).enqueue(new retrofit2.Callback<PlayerListResponse>() {
                        @Override
                        public void onFailure(retrofit2.Call<PlayerListResponse> call, Throwable t) {
                            // On failure the spinner stops and a toast shows; the lists and views
                            // from the last load stay as they were.
                            stopRefresh(swipeRefresh);
                            showToast(activityContext, PlayingXiFragment.this.getString(R.string.inter_conn_weak));
                        }

                        @Override
                        public void onResponse(retrofit2.Call<PlayerListResponse> call, retrofit2.Response<PlayerListResponse> response) {
                            try {
                                // A false success flag keeps the old views and shows an API-error
                                // toast; only a true flag clears and rebuilds them.
                                if (response.body().getSuccess()) {
                                    // Views are removed before rebuilding so repeated loads do not
                                    // stack cards.
                                    placeholderView.removeAllViews();

                                    allPlayers = new ArrayList<>();
                                    playersByKey = new HashMap<>();
                                    teamAInnings1 = new ArrayList<>();
                                    teamAInnings2 = new ArrayList<>();
                                    teamBInnings1 = new ArrayList<>();
                                    teamBInnings2 = new ArrayList<>();

                                    // With no players, the lists and map stay empty and the view
                                    // is left cleared.
                                    if (response.body().getPlayers().size() > 0) {

                                        for (int j = 0; j < response.body().getPlayers().size(); j++) {
                                            allPlayers.add(response.body().getPlayers().get(j));

                                            // Teams other than "Team A" and "Team B" join no list
                                            // but still get a map key, so they show a card and a
                                            // divider with no rows.
                                            if (response.body().getPlayers().get(j).getTeam().equalsIgnoreCase("Team A")) {
                                                // Innings 1 goes to the first list; any other value,
                                                // such as 0 or 2, goes to the second.
                                                if (response.body().getPlayers().get(j).getInnings() == 1)
                                                    teamAInnings1.add(response.body().getPlayers().get(j));
                                                else
                                                    teamAInnings2.add(response.body().getPlayers().get(j));

                                            } else if (response.body().getPlayers().get(j).getTeam().equalsIgnoreCase("Team B")) {
                                                if (response.body().getPlayers().get(j).getInnings() == 1)
                                                    teamBInnings1.add(response.body().getPlayers().get(j));
                                                else
                                                    teamBInnings2.add(response.body().getPlayers().get(j));

                                            }

                                            // Key format: "<team>-<innings>"
                                            playersByKey.put(response.body().getPlayers().get(j).getTeam() + "-" + response.body().getPlayers().get(j).getInnings(), response.body().getPlayers().get(j));
                                        }
                                    }

                                    // HashMap iteration order is not defined, so groups can appear
                                    // in any order, for example "Team B-2" before "Team A-1".
                                    for (Map.Entry<String, PlayerListResponse.PlayerEntry> entry : playersByKey.entrySet()) {
                                        placeholderView.addView(new PlayerCardView(getContext(), entry.getValue()));

                                        // A key such as "Team A-2" splits into "Team A" and "2".
                                        // The team matches case-insensitively, as when filed.
                                        String[] keyParts = entry.getKey().split("-");

                                        // Only keys whose innings part is "1" or "2" add rows. A
                                        // key like "Team A-3" shows its card and divider but not
                                        // teamAInnings2, even though that list holds its players.
                                        // A team name containing a hyphen, such as "X-Y", splits
                                        // into three parts, so none of these branches match.
                                        if (keyParts[1].equals("1") && keyParts[0].equalsIgnoreCase("Team A")) {
                                            // Each key appears once in the map, so each list is
                                            // reversed in place once per response, and rows show
                                            // last player first.
                                            Collections.reverse(teamAInnings1);
                                            for (PlayerListResponse.PlayerEntry player : teamAInnings1) {
                                                placeholderView.addView(new PlayerItemView(getContext(), player));
                                            }
                                        } else if (keyParts[1].equals("1") && keyParts[0].equalsIgnoreCase("Team B")) {
                                            Collections.reverse(teamBInnings1);
                                            for (PlayerListResponse.PlayerEntry player : teamBInnings1) {
                                                placeholderView.addView(new PlayerItemView(getContext(), player));
                                            }
                                        } else if (keyParts[1].equals("2") && keyParts[0].equalsIgnoreCase("Team A")) {
                                            Collections.reverse(teamAInnings2);
                                            for (PlayerListResponse.PlayerEntry player : teamAInnings2) {
                                                placeholderView.addView(new PlayerItemView(getContext(), player));
                                            }
                                        } else if (keyParts[1].equals("2") && keyParts[0].equalsIgnoreCase("Team B")) {
                                            Collections.reverse(teamBInnings2);
                                            for (PlayerListResponse.PlayerEntry player : teamBInnings2) {
                                                placeholderView.addView(new PlayerItemView(getContext(), player));
                                            }
                                        }

                                        // Every key, matched or not, ends with a divider.
                                        placeholderView.addView(new TeamDividerView(getContext()));
                                    }
                                } else {
                                    showToast(activityContext, PlayingXiFragment.this.getString(R.string.api_error));
                                }
                                // The spinner stops once a reply has been handled, whatever it held.
                                stopRefresh(swipeRefresh);
                            } catch (Exception ignore) {
                                // A null body or null team ends up here, leaving any views added
                                // so far and stopping the spinner.
                                stopRefresh(swipeRefresh);
                            }
                        }
                    });

                } else
                    showToast(activityContext, getString(R.string.no_internet));
            }
        } catch (Exception ignore) {
        }
    }
}
