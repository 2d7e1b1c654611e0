package com.velvivia.slider.whitelabelvpn.pagetransform;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velvivia.slider.whitelabelvpn.views.OffsetView;

/**
 * This page transformer sets the xOffset in the provided
 * {@link com.velvivia.slider.whitelabelvpn.views.OffsetView} on the main thread.
 * Only use this on pagers that have {@link com.velvivia.slider.whitelabelvpn.views.OffsetView}
 * as children.
 */
public class OffsetPageTransformer implements ViewPager.PageTransformer {
    /**
     * Posts to the main looper, so offsets are applied on the UI thread whatever thread calls transformPage().
     */
    private final Handler mainHandler;

    public OffsetPageTransformer() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void transformPage(View page, float position) {
        // Every page must implement OffsetView, or this cast throws ClassCastException.
        OffsetView offsetView = (OffsetView) page;
        // Runs later, not inline; queued updates apply in the order they were posted.
        mainHandler.post(new OffsetUpdater(offsetView, position));
    }

    /**
     * Captures the position by value, so later pager callbacks don't change updates already
     * queued.
     */
    private static final class OffsetUpdater implements Runnable {
        private final OffsetView target;
        private final float offset;

        public OffsetUpdater(OffsetView target, float offset) {
            this.target = target;
            this.offset = offset;
        }

        @Override
        public void run() {
            target.setXOffset(offset);
        }
    }
}
