/*
 * Wraps another RecyclerView adapter and forwards item count, ids, view types, holder creation,
 * binding and lifecycle callbacks to it, so the pager shows the wrapped adapter's items unchanged.
 * After each bind it makes the item view fill the pager. A view without layout params gets
 * match-parent on both axes; otherwise only the axis the pager's layout manager scrolls along is
 * stretched. Observers and the stable-ids flag go to both this adapter and the wrapped one, so
 * notifications from either adapter reach the same observer.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class PagerAdapterWrapper <VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Read in onBindViewHolder to pick the axis to stretch; its layout manager must be set before
     * any item that already has layout params is bound, since it is dereferenced without a check.
     */
    public final RecyclerViewPager pager;
    /**
     * Replacing this after observers are registered leaves them on the old adapter, because they
     * are only added in registerAdapterDataObserver.
     */
    public RecyclerView.Adapter<VH> wrappedAdapter;

    public PagerAdapterWrapper(RecyclerViewPager pager, RecyclerView.Adapter<VH> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        this.pager = pager;

        // setHasStableIds here reads wrappedAdapter, so this call must come after
        // both fields are assigned.
        setHasStableIds(wrappedAdapter.hasStableIds());
    }

    /**
     * Registers the observer on this adapter and on the wrapped adapter.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // One observer goes into two registries; unregisterAdapterDataObserver removes it from both, and the two must stay
        // paired.
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    /**
     * Unregisters the observer from this adapter and from the wrapped adapter.
     */
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // RecyclerView.Adapter refuses this change once observers are registered, so it only works
        // before the adapter is attached, as in the constructor.
        super.setHasStableIds(hasStableIds);
        wrappedAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The wrapped adapter binds first, so any width or height it sets on the scroll axis is
        // then overridden.
        wrappedAdapter.onBindViewHolder(holder, position);
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams;
        if (itemView.getLayoutParams() == null) {
            // Example: a view inflated with no parent has null params and becomes full width and
            // height; in a horizontal pager a view whose height is wrap-content keeps that height,
            // and only its width becomes match-parent.
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = itemView.getLayoutParams();
            // Fill the pager along the axis the layout manager reports
            if (pager.getLayoutManager().canScrollHorizontally()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        // Setting the params again, even when the same object was changed in place, requests a new
        // layout so the change takes effect.
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        wrappedAdapter.onViewRecycled(holder);
    }
}
