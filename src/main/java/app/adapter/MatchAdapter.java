/*
 * Binds a list of LiveMatch objects into row_match cards for a RecyclerView. onCreateViewHolder
 * inflates a row and wraps it in a MatchViewHolder, which looks up its seven views once.
 * onBindViewHolder then fills those cached views from the match at the given position and starts
 * two Glide loads for the logos. The list is read live on every count and bind, so the caller must
 * notify the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.ferraricricketline.R;

import java.util.List;

import app.sports.model.LiveMatch;

/**
 * Live-line strip: one card per match with both teams, their logos, the time and the result.
 * Logos load from teamURL + the team's image name.
 */
public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to scope the two Glide logo loads in onBindViewHolder.
     */
    public Context context;
    public List<LiveMatch> matches;
    /**
     * Joined to each image name by plain concatenation with no separator added, so it must already
     * end with whatever the address needs before the name.
     */
    public String teamURL;

    public MatchAdapter(Context context, List<LiveMatch> matches, String teamURL) {
        this.context = context;
        this.matches = matches;
        this.teamURL = teamURL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_match, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder matchHolder = (MatchViewHolder) holder;
        LiveMatch match = matches.get(position);
        matchHolder.titleText.setText(match.getTitle());
        matchHolder.teamAText.setText(match.getTeamA());
        matchHolder.teamBText.setText(match.getTeamB());
        // Date and time are joined with a single space; by Java string concatenation a null part
        // prints as the word null.
        matchHolder.timeText.setText(match.getMatchDate() + " " + match.getMatchTime());
        matchHolder.statusText.setText(match.getResult());
        // One options object serves both logo loads, and the launcher icon shows in each ImageView
        // until its image arrives.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher);
        // into() on a recycled ImageView replaces any load still pending from the row's previous
        // match, so a late logo does not land on the new row.
        Glide.with(context).load(teamURL + match.getTeamAImage()).apply(options).into(matchHolder.teamAImage);
        Glide.with(context).load(teamURL + match.getTeamBImage()).apply(options).into(matchHolder.teamBImage);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * UpcomingViewHolder extends this holder and the upcoming-style adapters use it, so every id
     * looked up here must also exist in row_upcoming.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, teamAText, teamBText, timeText, statusText;
        public ImageView teamAImage, teamBImage;

        public MatchViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.matchTitle);
            teamAText = itemView.findViewById(R.id.teamAName);
            teamBText = itemView.findViewById(R.id.teamBName);
            teamAImage = itemView.findViewById(R.id.teamAImage);
            teamBImage = itemView.findViewById(R.id.teamBImage);
            timeText = itemView.findViewById(R.id.matchTime);
            statusText = itemView.findViewById(R.id.matchStatus);
        }
    }
}
