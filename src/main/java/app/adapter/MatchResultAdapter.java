/*
 * Binds finished-match entries into row_upcoming rows by borrowing UpcomingAdapter's holder. Each
 * bind copies the text fields from the item at that position and hides both logo views. The
 * constructor's context is not stored, because nothing here loads images or resources.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.ferraricricketline.R;

import java.util.List;

import app.sports.MatchResultsResponse;

/**
 * Finished matches, in the upcoming row layout without logos: title, teams, venue, date and
 * result.
 */
public class MatchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MatchResultsResponse.MatchListItem> matches;

    public MatchResultAdapter(Context context, List<MatchResultsResponse.MatchListItem> matches) {
        this.matches = matches;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_upcoming, parent, false);
        // Creates UpcomingViewHolder, so this row gets the same view ids as the upcoming list. The
        // cast in onBindViewHolder depends on this type.
        return new UpcomingAdapter.UpcomingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UpcomingAdapter.UpcomingViewHolder resultHolder = (UpcomingAdapter.UpcomingViewHolder) holder;
        MatchResultsResponse.MatchListItem match = matches.get(position);
        resultHolder.titleText.setText(match.getTitle());
        resultHolder.teamAText.setText(match.getTeamA());
        resultHolder.teamBText.setText(match.getTeamB());
        resultHolder.venueText.setText(match.getVenue());
        // Only the date fills the time line, whereas the other match adapters append a time after
        // the date.
        resultHolder.timeText.setText(match.getMatchDate());
        resultHolder.statusText.setText(match.getResult());
        // Both logos are hidden on every bind rather than once, because a recycled holder keeps
        // whatever visibility it last had. GONE also frees their layout space.
        resultHolder.teamAImage.setVisibility(View.GONE);
        resultHolder.teamBImage.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
}
