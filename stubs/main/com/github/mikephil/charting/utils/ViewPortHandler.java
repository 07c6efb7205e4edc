// Stand-in for MPAndroidChart (not served by the package registry): only what the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The drawing area of a chart: the view's bounds. */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }

    public void setChartDimens(float width, float height) {
        mContentRect.set(0f, 0f, width, height);
    }
}
