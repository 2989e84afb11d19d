/*
 * Lists series in row_news rows through NewsAdapter's holder. It fills only the title and a date
 * range, and hides the description and the picture. The context argument is not stored, because no
 * image or resource lookup happens here.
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

import app.sports.model.LiveSeries;

/**
 * Series rows, in the news row layout without picture or description: title and the start and
 * end dates.
 */
public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LiveSeries> seriesList;

    public ResultAdapter(Context context, List<LiveSeries> seriesList) {
        this.seriesList = seriesList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
        return new NewsAdapter.NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsAdapter.NewsViewHolder seriesHolder = (NewsAdapter.NewsViewHolder) holder;
        LiveSeries series = seriesList.get(position);
        seriesHolder.titleText.setText(series.getTitle());
        // Shown as start + " - " + end, so a start of "A" and an end of "B" give "A - B".
        seriesHolder.dateText.setText(series.getStartDate() + " - " + series.getEndDate());
        // Both views are set to GONE on each bind because recycled holders keep their visibility,
        // and nothing in this adapter turns them back on.
        seriesHolder.descriptionText.setVisibility(View.GONE);
        seriesHolder.image.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }
}
