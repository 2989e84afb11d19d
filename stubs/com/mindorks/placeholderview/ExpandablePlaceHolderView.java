// Stand-in for mindorks ExpandablePlaceHolderView: a vertical RecyclerView over the app's NestedAdapter; addView(item) hands the item to NestedAdapter.addItem.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tree.ItemWrapper;
import app.tree.NestedAdapter;

public class ExpandablePlaceHolderView extends RecyclerView {

    private final NestedAdapter<Object> mViewAdapter;

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewAdapter = new NestedAdapter<>(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mViewAdapter);
    }

    public <T> ExpandablePlaceHolderView addView(T viewResolver) {
        mViewAdapter.addItem(viewResolver);
        return this;
    }

    /** Takes every item off the list, as the library's removeAllViewBinders does. */
    @Override
    public void removeAllViews() {
        for (ItemWrapper<Object, View> item : mViewAdapter.items) {
            item.release();
        }
        mViewAdapter.items.clear();
        mViewAdapter.notifyDataSetChanged();
    }
}
