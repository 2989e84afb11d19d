// Stand-in for AndroidX FragmentPagerAdapter: each page is the fragment getItem gives, added to the manager with the pager as its container.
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

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragment.containerId = container.getId();
        fragmentManager.addFragment(fragment);
        return fragment;
    }

    /**
     * Removes the page's fragment (the real adapter only detaches it and would show it again for a
     * new adapter on the same pager; here a new adapter's pages come from its own getItem).
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.removeFragment((Fragment) object, false);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
