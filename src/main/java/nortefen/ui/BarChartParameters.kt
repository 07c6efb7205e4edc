/*
 * Groups a dp-per-unit scale, a zero offset, and labels with their spacing.
 */
package nortefen.ui

import androidx.compose.ui.unit.Dp

data class BarChartParameters(
    /** dp per unit */
    val dpPerUnit: Float,
    val zeroOffset: Dp,
    val labels: List<String>,
    val labelInterval: Dp,
)
