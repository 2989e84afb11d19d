package app.ui;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.activity.NewsDetailView;

import app.util.RecyclerItemClickListener;

/**
 * Opens NewsDetailView for the tapped item of NewsFragment's news list.
 */
public class NewsItemClickListener2 implements RecyclerItemClickListener.ItemClickListener{

    public final NewsFragment m;

    public NewsItemClickListener2(NewsFragment m) {
        this.m = m;
    }

    @Override
    public void onItemClick(View view, final int position) {
        Intent ind = new Intent(m.getActivity(), NewsDetailView.class);
        // Concatenating with "" turns a null field into the text "null" rather than passing null.
        ind.putExtra("newsTitle", "" + m.newsItems.get(position).getTitle());
        ind.putExtra("newsDesc", "" + m.newsItems.get(position).getDescription());
        ind.putExtra("newsImage", "" + m.newsItems.get(position).getImage());
        m.startActivity(ind);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
