// Stand-in for MPAndroidChart (not served by the package registry): only what the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
