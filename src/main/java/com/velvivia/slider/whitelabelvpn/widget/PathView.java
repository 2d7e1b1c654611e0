/*
 * ImageView that decodes its icon from a raw resource and shifts itself sideways as a pager
 * scrolls, through OffsetView.setXOffset.
 */
package com.velvivia.slider.whitelabelvpn.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.velvivia.slider.whitelabelvpn.views.OffsetView;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;

/**
 * Shows an icon read from an R.raw resource. As a pager page it drifts against the swipe by half
 * the page offset.
 */
public class PathView extends ImageView implements OffsetView {

    public PathView(Context context) {
        super(context);
    }

    public void setPathViewSource(int rawRes) {
        InputStream source = getResources().openRawResource(rawRes);
        try {
            // decodeStream returns null for data it cannot decode, which clears the image. The
            // finally block closes the stream even if decoding throws.
            setImageBitmap(BitmapFactory.decodeStream(source));
        } finally {
            IOUtils.closeQuietly(source);
        }
    }

    @Override
    public void setXOffset(float xOffset) {
        // A width of 400 px and an xOffset of 0.5 give a translation of -100 px. Before layout
        // getWidth() is 0, so the view does not move.
        setTranslationX(-xOffset * getWidth() / 2);
    }
}
