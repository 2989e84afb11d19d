/*
 * Opens NewsDetailView for a tapped news item, passing its title, description and image as
 * strings.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.activity.NewsDetailView;

import app.util.RecyclerItemClickListener;

public class NewsItemClickListener implements RecyclerItemClickListener.ItemClickListener {
    public final MatchesFragment fragment;

    public NewsItemClickListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent(fragment.getActivity(), NewsDetailView.class);
        // Concatenating with "" turns each value into text, so a null field arrives as "null".
        // There is no catch here, so a position outside newsItems throws.
        intent.putExtra("newsTitle", "" + fragment.newsItems.get(pos).getTitle());
        intent.putExtra("newsDesc", "" + fragment.newsItems.get(pos).getDescription());
        intent.putExtra("newsImage", "" + fragment.newsItems.get(pos).getImage());
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
