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

    public List<T> getItems() {
        // Returns a new list of the data, so changing it does not alter the adapter.
        List<T> items1 = new ArrayList<>();
        for (ItemWrapper<T, View> item : items) {
            items1.add(item.item);
        }
        return items1;
    }

    public ItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, so the create method below inflates it
        // without a lookup.
        return items.get(position).layoutId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        // The index is used only when inside items, so a holder at -1 or past the end is skipped.
        if (holder1.getAdapterPosition() > -1 && holder1.getAdapterPosition() < items.size()) {
            ItemWrapper<T, View> tItemWrapper = items.get(holder1.getAdapterPosition());
            // Measured against the full display size in pixels, not the parent's size.
            tItemWrapper.measure(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels, holder1.itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        ItemWrapper<T, View> item = items.get(position);
        item.bind(holder1.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(T t) {
        ItemWrapper<T, View> item = new ItemWrapper<>(t);
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }
}
