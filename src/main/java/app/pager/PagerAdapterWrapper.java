package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Forwards every call to wrappedAdapter and also forces each bound item view to fill the pager.
 */
public class PagerAdapterWrapper <VH extends RecyclerView.a0> extends RecyclerView.f_2<VH> {

    public final RecyclerViewPager pager;
    public RecyclerView.f_2<VH> wrappedAdapter;

    public PagerAdapterWrapper(RecyclerViewPager pager, RecyclerView.f_2<VH> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        this.pager = pager;

        // Every one-argument a() overload here reads wrappedAdapter, so this call must come after
        // both fields are assigned.
        a(wrappedAdapter.b_3);
    }

    /**
     * Registers the observer on this adapter and on the wrapped adapter.
     */
    @Override
    public void a(RecyclerView.h_2 observer) {
        // One observer goes into two registries; b() removes it from both, and the two must stay
        // paired.
        a_4.registerObserver(observer);
        wrappedAdapter.a(observer);
    }

    /**
     * Unregisters the observer from this adapter and from the wrapped adapter.
     */
    @Override
    public void b(RecyclerView.h_2 observer) {
        a_4.unregisterObserver(observer);
        wrappedAdapter.b(observer);
    }

    @Override
    public int a() {
        return wrappedAdapter.a();
    }

    @Override
    public long a(int position) {
        return wrappedAdapter.a(position);
    }

    @Override
    public void a(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.a(recyclerView);
    }

    @Override
    public void a(boolean hasStableIds) {
        // Unlike the other forwards, this one also calls super, so both adapters hold the same
        // flag.
        super.a(hasStableIds);
        wrappedAdapter.a(hasStableIds);
    }

    @Override
    public boolean a(VH holder) {
        return wrappedAdapter.a(holder);
    }

    @Override
    public int b(int position) {
        return wrappedAdapter.b(position);
    }

    @NonNull
    @Override
    public VH b(@NonNull ViewGroup parent, int viewType) {
        return wrappedAdapter.b(parent, viewType);
    }

    @Override
    public void b(VH holder) {
        wrappedAdapter.b(holder);
    }

    @Override
    public void b(@NonNull VH holder, int position) {
        // The wrapped adapter binds first, so the size forced below wins over anything it sets.
        wrappedAdapter.b(holder, position);
        View itemView = holder.a_4;
        ViewGroup.LayoutParams layoutParams;
        if (itemView.getLayoutParams() == null) {
            // A view with no params gets MATCH_PARENT on both axes; existing params have only one
            // dimension overwritten.
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = itemView.getLayoutParams();
            // Fill the pager along the axis the layout manager reports
            if (pager.getLayoutManager().a()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        // Set again even when the object is unchanged so the view requests a new layout with the
        // new size.
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void b(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.b(recyclerView);
    }

    @Override
    public void c(VH holder) {
        wrappedAdapter.c(holder);
    }

    @Override
    public void d(VH holder) {
        wrappedAdapter.d(holder);
    }
}
