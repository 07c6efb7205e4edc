/*
 * Adapts the dashed-line drawer to a cache draw scope: calling it registers a new
 * DashedLineDrawer, built from the same five values, as the scope's content-draw callback.
 */
package nortefen.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class DashedLineDrawModifier(
  val color: Color,
  val config: BarChartParameters,
  val valueRows: List<List<Float>>,
  val rowIndex: Int,
  val spacingState: MutableState<Dp>,
) : (CacheDrawScope) -> DrawResult {
  override fun invoke(scope: CacheDrawScope): DrawResult = scope.onDrawWithContent(
    DashedLineDrawer(
      color,
      config,
      valueRows,
      rowIndex,
      spacingState,
    )
  )
}
