/*
 * Binds upcoming-match items into row_upcoming rows through UpcomingViewHolder, which adds a venue
 * view to MatchAdapter's holder. Each bind sets the text fields, chooses the result line's
 * visibility from showResult, and starts two Glide logo loads. The logo addresses use each item's
 * own prefix, so rows in one list may load from different places.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanerel.ferraricricketline.R;

import java.util.List;

import app.sports.model.MatchListResponse;

/**
 * Upcoming matches: title, teams with logos, venue and time. The result line shows only when
 * showResult is true. Logos load from the item's ImageUrl + the team's image name.
 */
public class UpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<MatchListResponse.MatchItem> matches;
    /**
     * Fixed at construction and applied to every row, so one adapter shows either all results or
     * none.
     */
    public boolean showResult;

    public UpcomingAdapter(Context context, List<MatchListResponse.MatchItem> matches, boolean showResult) {
        this.context = context;
        this.matches = matches;
        this.showResult = showResult;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_upcoming, parent, false);
        return new UpcomingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UpcomingViewHolder upcomingHolder = (UpcomingViewHolder) holder;
        MatchListResponse.MatchItem match = matches.get(position);
        upcomingHolder.titleText.setText(match.getTitle());
        upcomingHolder.teamAText.setText(match.getTeamA());
        upcomingHolder.teamBText.setText(match.getTeamB());
        upcomingHolder.venueText.setText(match.getVenue());
        upcomingHolder.timeText.setText(match.getMatchTime());
        upcomingHolder.statusText.setText(match.getResult());
        // Visibility is reset on every bind, because a recycled holder keeps whatever value it was
        // last given.
        upcomingHolder.statusText.setVisibility(showResult ? View.VISIBLE : View.GONE);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher);
        // Built as the item's getImageUrl() followed by the team image name with no separator
        // inserted: a prefix "p/" and a name "a.png" load "p/a.png".
        Glide.with(context).load(match.getImageUrl() + match.getTeamAImage()).apply(options).into(upcomingHolder.teamAImage);
        Glide.with(context).load(match.getImageUrl() + match.getTeamBImage()).apply(options).into(upcomingHolder.teamBImage);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /** row_upcoming is row_match with a venue line. */
    public static class UpcomingViewHolder extends MatchAdapter.MatchViewHolder {
        public TextView venueText;

        /**
         * super() first resolves the seven MatchViewHolder views, and then the venue view is
         * looked up. A layout without matchVenue would leave venueText null, because findViewById
         * returns null for a missing id.
         */
        public UpcomingViewHolder(View itemView) {
            super(itemView);
            venueText = itemView.findViewById(R.id.matchVenue);
        }
    }
}
