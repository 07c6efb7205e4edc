// Stand-in for MPAndroidChart (not served by the package registry): only what the app calls.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the view port, from the value ranges of the data. */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    public void pointValuesToPixel(float[] pts) {
        android.graphics.RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = c.left + (pts[i] - mXMin) / mXRange * c.width();
            pts[i + 1] = c.bottom - (pts[i + 1] - mYMin) / mYRange * c.height();
        }
    }

    public float pixelToValueX(float px) {
        android.graphics.RectF c = mViewPortHandler.getContentRect();
        return mXMin + (px - c.left) / (c.width() == 0f ? 1f : c.width()) * mXRange;
    }
}
