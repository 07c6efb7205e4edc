/*
 * Composable wrapper that renders the widget's properties in list order, passing the same action
 * callback to each.
 */
package nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import androidx.compose.runtime.Composable

class DynamicPropertyList(
  val widget: PrileLin,
  val onAction: (String) -> Unit,
) {
  @Composable
  operator fun invoke() {
    widget.properties.forEach { property ->
      renderProperty(property, onAction)
    }
  }
}
