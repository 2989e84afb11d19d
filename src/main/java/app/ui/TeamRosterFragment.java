/*
 * Shows a list of players that a caller passes to showTeamPlayers; this fragment starts no request
 * itself.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

import app.adapter.TeamAdapter;
import app.sports.model.PlayerListResponse;

import java.util.ArrayList;

public class TeamRosterFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public TeamAdapter adapter;

    public TeamRosterFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_team, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerTeamA);
        // Builds the layout manager on the application context, so getActivity() must be non-null
        // when the view is created.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        return rootView;
    }

    /**
     * Call only after onCreateView has assigned recyclerView. Every call swaps in a new
     * TeamAdapter built from the given players and the image base URL.
     */
    public void showTeamPlayers(final ArrayList<PlayerListResponse.PlayerEntry> players) {
        adapter = new TeamAdapter(getActivity(), players, imageURL());
        recyclerView.setAdapter(adapter);
    }
}
