package app.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one ItemAdapter row; the row's ItemWrapper binds and measures its view.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
