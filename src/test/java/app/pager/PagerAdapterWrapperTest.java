/*
 * Checks PagerAdapterWrapper over a horizontal RecyclerViewPager. Item count, view creation and
 * binding pass through to the wrapped adapter, while the created view's width is changed to fill
 * the pager along its scrolling axis.
 */
package app.pager;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PagerAdapterWrapperTest {

    @Test
    public void forwardsToTheWrappedAdapterAndFillsThePagerAlongItsAxis() {
        Application context = RuntimeEnvironment.getApplication();
        List<String> pages = Arrays.asList("Live", "Odds", "Stats");
        // A three-page adapter whose views ask for WRAP_CONTENT in both directions, so any
        // MATCH_PARENT seen later was set by the wrapper.
        RecyclerView.Adapter<RecyclerView.ViewHolder> pagesAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView page = new TextView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(pages.get(position));
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        };
        RecyclerViewPager pager = new RecyclerViewPager(context);
        // The pager scrolls horizontally, so the wrapper is expected to stretch the width only and
        // leave the height at the adapter's WRAP_CONTENT.
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PagerAdapterWrapper<RecyclerView.ViewHolder> wrapper = new PagerAdapterWrapper<>(pager, pagesAdapter);

        assertEquals(3, wrapper.getItemCount());
        RecyclerView.ViewHolder holder = wrapper.onCreateViewHolder(pager, 0);
        // Binding position 1 should reach the wrapped adapter and set the second page, Odds.
        wrapper.onBindViewHolder(holder, 1);
        assertEquals("Odds", ((TextView) holder.itemView).getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.itemView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, holder.itemView.getLayoutParams().height);
    }
}
