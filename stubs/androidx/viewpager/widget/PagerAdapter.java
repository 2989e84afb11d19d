// Stand-in for AndroidX PagerAdapter: gives a ViewPager its pages and their titles.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * AndroidX also has startUpdate, finishUpdate and notifyDataSetChanged, which this stub lacks.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
