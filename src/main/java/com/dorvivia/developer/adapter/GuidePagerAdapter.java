/*
 * Supplies a fixed list of ready-made views to a ViewPager. Each page is the view object itself,
 * so instantiateItem returns the view and isViewFromObject compares by identity.
 */
package com.dorvivia.developer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    public final List<View> views;

    public GuidePagerAdapter(ArrayList views) {
        this.views = views;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Wraps the position into the list range. With 3 views, position 4 gives index 1, and a
        // negative remainder such as -1 becomes 2.
        int index = position % views.size();
        View view = views.get(index < 0 ? index + views.size() : index);
        // destroyItem leaves views attached, so a view may still have a parent here. It is
        // detached first because a view that already has a parent cannot be added again.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
