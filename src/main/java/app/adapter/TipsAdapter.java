/*
 * Shows tip items in row_news rows through NewsAdapter's holder. Unlike ResultAdapter, it fills
 * every view, including the description and the picture. Each bind reads the item at the position
 * and passes its image address to Glide unchanged.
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

import app.sports.FerrariInfo;

/**
 * Tip rows, in the news row layout: picture, title, date and description. Image is a full address.
 */
public class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only as the scope for the Glide requests.
     */
    public Context context;
    public List<FerrariInfo.Item> tips;

    public TipsAdapter(Context context, List<FerrariInfo.Item> tips) {
        this.context = context;
        this.tips = tips;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
        return new NewsAdapter.NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsAdapter.NewsViewHolder tipHolder = (NewsAdapter.NewsViewHolder) holder;
        FerrariInfo.Item tip = tips.get(position);
        tipHolder.titleText.setText(tip.getTitle());
        tipHolder.dateText.setText(tip.getDate());
        tipHolder.descriptionText.setText(tip.getDescription());
        // No prefix is added to the image value. The placeholder shows while it loads, and into()
        // replaces any load still pending from the holder's earlier item.
        Glide.with(context).load(tip.getImage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(tipHolder.image);
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }
}
