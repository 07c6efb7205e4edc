/*
 * Composable wrapper that holds a bar chart style, modifier, values, widget and click callback,
 * and passes them unchanged, in that order, to BarRow when invoked.
 */
package nortefen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

class WidgetSectionContent(
  val style: BarChartParameters,
  val modifier: Modifier,
  val values: List<Float>,
  val widget: PrileLin,
  val onClick: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    BarRow(
      style,
      modifier,
      values,
      widget,
      onClick,
    )
  }
}
