// Stand-in for Material BottomNavigationView: a row of clickable item titles built from a menu resource; a click reaches the OnNavigationItemSelectedListener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * The layout names the menu resource with app:menu="@menu/..." (the app declares the attribute
 * in res/values/attrs.xml). The items are built again when the view is attached, so menu changes
 * made before that (removeItem) show.
 */
public class BottomNavigationView extends LinearLayout {

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    private final ColorStateList itemTextColor;

    /** The selected item's title in the theme's primary colour, the others grey, as Material draws them. */
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        itemTextColor = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{theme.getColor(0, 0xFF000000), 0xFF757575});
        theme.recycle();
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        updateMenuView();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateMenuView();
    }

    /**
     * One TextView per item; the first is selected, and a click selects its item unless the
     * listener returns false.
     */
    private void updateMenuView() {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView itemView = new TextView(getContext());
            itemView.setText(item.getTitle());
            itemView.setTextColor(itemTextColor);
            itemView.setSelected(i == 0);
            itemView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (listener == null || listener.onNavigationItemSelected(item)) {
                        for (int j = 0; j < getChildCount(); j++) {
                            getChildAt(j).setSelected(getChildAt(j) == v);
                        }
                    }
                }
            });
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
