/*
 * Opens NewsDetailView for a tapped news row, passing the title, description and image of
 * NewsFragment's newsItems entry at that position as string extras. Long presses do nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.activity.NewsDetailView;

import app.util.RecyclerItemClickListener;

public class NewsFragmentItemClickListener implements RecyclerItemClickListener.ItemClickListener{

    public final NewsFragment fragment;

    public NewsFragmentItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, final int position) {
        Intent intent = new Intent(fragment.getActivity(), NewsDetailView.class);
        // Concatenating with an empty string turns a null field into the text "null" rather than a
        // null extra.
        intent.putExtra("newsTitle", "" + fragment.newsItems.get(position).getTitle());
        intent.putExtra("newsDesc", "" + fragment.newsItems.get(position).getDescription());
        intent.putExtra("newsImage", "" + fragment.newsItems.get(position).getImage());
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
