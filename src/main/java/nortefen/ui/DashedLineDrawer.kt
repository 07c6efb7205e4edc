/*
 * Draws the composable's own content, then a vertical dashed line at the chart's zero offset whose
 * length grows with the row count, and finally stores the drawn height in the shared spacing
 * state.
 */
package nortefen.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DashedLineDrawer(
  val color: Color,
  val config: BarChartParameters,
  val valueRows: List<List<Float>>,
  val rowIndex: Int,
  val spacingState: MutableState<Dp>,
) : (ContentDrawScope) -> Unit {
  override fun invoke(scope: ContentDrawScope) {
    with(scope) {
      drawContent()
      if (spacingState.value.value.equals(Float.NaN).not()) {
        val rowHeight = 18.dp.toPx()

        drawLine(
          start = Offset(x = config.zeroOffset.toPx(), y = 0f),
          end = Offset(
            x = config.zeroOffset.toPx(),
            y = (rowIndex * itemSpacing.toPx() + rowHeight) * valueRows.size - rowHeight,
          ),
          color = color,
          strokeWidth = 1f,
          pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
              2.dp.toPx(),
              2.dp.toPx()
            )
          )
        )
      }

      // This runs on every draw, after the line, so the NaN check above sees the value stored by
      // the previous pass.
      spacingState.value = size.height.toDp()
    }
  }
}
