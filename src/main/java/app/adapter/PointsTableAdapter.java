/*
 * Turns points-table rows into row_points_table items. Each bind sets the team name, formats six
 * numbers into one stats line through a string resource, and loads the team logo with Glide. The
 * holder caches its three views once for each inflated row.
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

import app.sports.PointsTableResponse;

/**
 * Points table rows: team logo and name, then played, won, lost, no result, points and net run
 * rate. Logos load from imageURL + the team's image name.
 */
public class PointsTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Needed both for the string formatting and for Glide, unlike the adapters that use it only to
     * load images.
     */
    public Context context;
    public List<PointsTableResponse.PointsTableRow> rows;
    /**
     * Joined to each row's image name by plain concatenation, so it must carry any trailing
     * separator the address needs.
     */
    public String imageURL;

    public PointsTableAdapter(Context context, List<PointsTableResponse.PointsTableRow> rows, String imageURL) {
        this.context = context;
        this.rows = rows;
        this.imageURL = imageURL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_points_table, parent, false);
        return new PointsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointsViewHolder pointsHolder = (PointsViewHolder) holder;
        PointsTableResponse.PointsTableRow row = rows.get(position);
        pointsHolder.teamText.setText(row.getTeamName());
        // All six stats go into one TextView through the points_table_row format, in the order
        // played, won, lost, no result, points, net run rate. The format's placeholders must match
        // these values in that order.
        pointsHolder.statsText.setText(context.getString(R.string.points_table_row, row.getPlayed(), row.getWon(),
                row.getLost(), row.getNoResult(), row.getPoints(), row.getNetRunRate()));
        // Uses the same prefix-plus-name address pattern as MatchAdapter. into() drops any load
        // still pending from the holder's previous row.
        Glide.with(context).load(imageURL + row.getTeamImage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(pointsHolder.teamImage);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class PointsViewHolder extends RecyclerView.ViewHolder {
        public TextView teamText, statsText;
        public ImageView teamImage;

        public PointsViewHolder(View itemView) {
            super(itemView);
            teamImage = itemView.findViewById(R.id.teamImage);
            teamText = itemView.findViewById(R.id.teamName);
            statsText = itemView.findViewById(R.id.teamStats);
        }
    }
}
