/*
 * Forwards the widget's name to the action handler when one is set; otherwise does nothing.
 */
package nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

class WidgetClickAction(
  val widget: PrileLin,
  val onAction: ((String) -> Unit)?,
) : () -> Unit {
  override fun invoke() {
    onAction?.invoke(widget.name)
  }
}
