/*
 * Gives a ViewPager one PathView per PathPage. instantiateItem builds a view for the position,
 * gives it that page's path source and adds it to the container. destroyItem takes it off again.
 */
package com.velvivia.slider.whitelabelvpn.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velvivia.slider.whitelabelvpn.pages.PathPage;
import com.velvivia.slider.whitelabelvpn.widget.PathView;

/**
 * Path contained {@link android.support.v4.view.ViewPager} adapter.
 */
public class PathPagerAdapter extends PagerAdapter {

    private final Context context;
    private final PathPage[] pages;

    public PathPagerAdapter(Context context, PathPage[] pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the added view itself as the
        // page's key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built on every call, with no reuse of views that destroyItem removed.
        PathView pathView = new PathView(context);
        //set the current path view from path view source
        pathView.setPathViewSource(pages[position].getPathViewSource());
        container.addView(pathView);
        return pathView;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the key being the PathView that instantiateItem returned.
        container.removeView((View) object);
    }
}
