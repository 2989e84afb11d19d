// Stand-in for AndroidX FragmentPagerAdapter: each page is a fragment of the manager, named by the pager's id and the page's item id; a page that leaves is detached and comes back when a page of that name is asked for again.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The page's name is made from this; by default the position. */
    public long getItemId(int position) {
        return position;
    }

    /**
     * The fragment the manager holds under the page's name, attached again; else getItem's, added
     * under that name with the pager as its container.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = "android:switcher:" + container.getId() + ":" + getItemId(position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            fragmentManager.attachFragment(fragment);
            return fragment;
        }
        fragment = getItem(position);
        fragment.containerId = container.getId();
        fragment.tag = name;
        fragmentManager.addFragment(fragment);
        return fragment;
    }

    /**
     * Detaches the page's fragment: its view goes, the manager keeps it under its name.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.detachFragment((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
