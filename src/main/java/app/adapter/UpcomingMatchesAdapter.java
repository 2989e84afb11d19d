/*
 * Binds a series' matches into row_upcoming rows using UpcomingAdapter's holder. The list is typed
 * as Object, and each bind casts the element at the position to SeriesMatch. The list must
 * therefore hold only SeriesMatch instances, or the cast throws ClassCastException. The result
 * line is always hidden, and the logos load from the shared teamURL prefix.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.ferraricricketline.R;

import java.util.List;

import app.sports.SeriesMatch;

/**
 * Matches of a series, in the upcoming row layout: title, teams with logos, venue, date and time.
 * The items are SeriesMatch objects; logos load from teamURL + the team's image name.
 */
public class UpcomingMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Object> items;
    public String teamURL;

    public UpcomingMatchesAdapter(Context context, List<Object> items, String teamURL) {
        this.context = context;
        this.items = items;
        this.teamURL = teamURL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_upcoming, parent, false);
        return new UpcomingAdapter.UpcomingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UpcomingAdapter.UpcomingViewHolder matchHolder = (UpcomingAdapter.UpcomingViewHolder) holder;
        // This cast is the only type check, and it runs at bind time rather than when the list is
        // handed over.
        SeriesMatch match = (SeriesMatch) items.get(position);
        matchHolder.titleText.setText(match.getTitle());
        matchHolder.teamAText.setText(match.getTeamA());
        matchHolder.teamBText.setText(match.getTeamB());
        matchHolder.venueText.setText(match.getVenue());
        // Date and time are joined with a single space, as in MatchAdapter.
        matchHolder.timeText.setText(match.getMatchDate() + " " + match.getMatchTime());
        // This adapter never sets the result text, so a recycled holder's old text stays in the
        // view but is hidden on every bind.
        matchHolder.statusText.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher);
        // The prefix is concatenated directly with the team image name. The shared options show
        // the launcher icon until each logo loads.
        Glide.with(context).load(teamURL + match.getTeamAImage()).apply(options).into(matchHolder.teamAImage);
        Glide.with(context).load(teamURL + match.getTeamBImage()).apply(options).into(matchHolder.teamBImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
