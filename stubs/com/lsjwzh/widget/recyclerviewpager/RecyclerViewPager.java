// Stand-in for lsjwzh RecyclerViewPager: a RecyclerView whose rows are pages (no snapping).
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPager extends RecyclerView {

    public RecyclerViewPager(Context context) {
        super(context);
    }
}
