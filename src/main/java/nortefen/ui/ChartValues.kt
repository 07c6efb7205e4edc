package nortefen.ui

import androidx.compose.ui.unit.Dp

/** The chart's axis labels (its [BarChartParameters.labels]). */
val BarChartParameters.axisLabels: List<String> get() = labels

/** The distance between two axis labels. */
val BarChartParameters.stepWidth: Dp get() = labelInterval
