/*
 * RecyclerView adapter whose rows are ItemWrapper objects, each holding one data item. A wrapper's
 * layoutId is used as its view type and inflated directly as a layout resource. Binding and
 * measuring are handed to the wrapper.
 */
package app.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ItemWrapper<T, View>> items;

    public Context context;

    /**
     * Builds a new list on each call, so changing it does not change the adapter.
     */
    public List<T> getItems() {
        List<T> data = new ArrayList<>();
        for (ItemWrapper<T, View> item : items) {
            data.add(item.item);
        }
        return data;
    }

    public ItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is a layout id that onCreateViewHolder inflates, so it must name a real
        // layout resource.
        return items.get(position).layoutId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The adapter position is -1 while the holder has no current position; the range check
        // skips measuring in that case.
        if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < items.size()) {
            ItemWrapper<T, View> item = items.get(holder.getAdapterPosition());
            // Passes the full screen size in pixels, for example 1080 by 2340, not the size of the
            // parent.
            item.measure(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels, holder.itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemWrapper<T, View> item = items.get(position);
        item.bind(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(T data) {
        ItemWrapper<T, View> item = new ItemWrapper<>(data);
        items.add(item);
        // The new row is last, so with three rows already present it is announced at index 3.
        notifyItemInserted(items.size() - 1);
    }
}
