// Stand-in for MPAndroidChart (not served by the package registry): only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.formatter.IFillFormatter;
import java.util.ArrayList;
import java.util.List;

/** The entries of one line and how it is drawn. */
public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    protected List<Integer> mColors = new ArrayList<>();
    protected List<Entry> mEntries;
    private final String mLabel;
    private float mYMin, mYMax, mXMin, mXMax;
    private boolean mDrawValues = true, mDrawIcons = true, mDrawCircles = true, mDrawFilled;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightLineWidth = 0.5f, mLineWidth = 2.5f;
    private DashPathEffect mHighlightDashPathEffect;
    private Mode mMode = Mode.LINEAR;
    private Drawable mFillDrawable;
    private IFillFormatter mFillFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        calcMinMax();
    }

    public String getLabel() { return mLabel; }
    public List<Entry> getValues() { return mEntries; }
    public void setValues(List<Entry> values) { mEntries = values; notifyDataSetChanged(); }
    public void notifyDataSetChanged() { calcMinMax(); }
    public int getEntryCount() { return mEntries.size(); }
    public Entry getEntryForIndex(int index) { return mEntries.get(index); }

    private void calcMinMax() {
        mYMin = Float.MAX_VALUE; mYMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            mYMin = Math.min(mYMin, e.getY()); mYMax = Math.max(mYMax, e.getY());
            mXMin = Math.min(mXMin, e.getX()); mXMax = Math.max(mXMax, e.getX());
        }
    }

    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }
    public List<Integer> getColors() { return mColors; }
    public void setColors(List<Integer> colors) { mColors = colors; }
    /**
     * Colors start empty here, so this gives black until setColors is called; MPAndroidChart's
     * data sets start with one light blue color.
     */
    public int getColor() { return mColors == null || mColors.isEmpty() ? Color.BLACK : mColors.get(0); }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public float getHighlightLineWidth() { return mHighlightLineWidth; }
    /**
     * Stored as given, where MPAndroidChart converts dp to pixels.
     */
    public void setHighlightLineWidth(float width) { mHighlightLineWidth = width; }
    public DashPathEffect getDashPathEffectHighlight() { return mHighlightDashPathEffect; }
    public void setHighlightDashPathEffect(DashPathEffect effect) { mHighlightDashPathEffect = effect; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Stored as given; MPAndroidChart clamps to 0–10 dp and converts to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    public IFillFormatter getFillFormatter() { return mFillFormatter; }
    /**
     * A null formatter is kept as null; MPAndroidChart puts its DefaultFillFormatter in its place,
     * which is also its starting value.
     */
    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter; }
}
