/*
 * Shows news items as row_news rows. onCreateViewHolder builds a NewsViewHolder that caches four
 * views, and onBindViewHolder fills them from the item at the position and starts a Glide load for
 * its picture. ResultAdapter and TipsAdapter reuse NewsViewHolder to bind other data into the same
 * layout.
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

import app.sports.model.NewsResponse;

/**
 * News rows: picture, title, date and description. Image is a full address.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only as the scope for the Glide picture loads.
     */
    public Context context;
    public List<NewsResponse.NewsItem> newsItems;

    public NewsAdapter(Context context, List<NewsResponse.NewsItem> newsItems) {
        this.context = context;
        this.newsItems = newsItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        NewsResponse.NewsItem news = newsItems.get(position);
        newsHolder.titleText.setText(news.getTitle());
        newsHolder.dateText.setText(news.getNewsDate());
        newsHolder.descriptionText.setText(news.getDescription());
        // The image value is loaded as it stands, with no prefix, and the launcher icon shows
        // while it loads. into() replaces any load still pending from the holder's previous item.
        Glide.with(context).load(news.getImage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(newsHolder.image);
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    /**
     * The ids here must exist in any layout that a borrowing adapter inflates. Both borrowers
     * inflate row_news.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, dateText, descriptionText;
        public ImageView image;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.itemTitle);
            dateText = itemView.findViewById(R.id.itemDate);
            descriptionText = itemView.findViewById(R.id.itemDescription);
            image = itemView.findViewById(R.id.itemImage);
        }
    }
}
