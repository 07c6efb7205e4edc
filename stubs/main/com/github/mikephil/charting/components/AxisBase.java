// Stand-in for MPAndroidChart (not served by the package registry): only what the app calls.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected List<LimitLine> mLimitLines = new ArrayList<>();
    protected float mSpaceMax = 0f;
    public float mAxisMinimum = 0f;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public float getSpaceMax() { return mSpaceMax; }
    public void setSpaceMax(float spaceMax) { mSpaceMax = spaceMax; }
    /**
     * Stays 0 unless assigned directly; MPAndroidChart's axis computes it from the data range.
     */
    public float getAxisMinimum() { return mAxisMinimum; }
}
