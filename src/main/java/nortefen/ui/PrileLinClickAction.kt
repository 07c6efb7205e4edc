/*
 * Turns a callback into a no-argument action that reports the widget's name, not a URL.
 */
package nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

class PrileLinClickAction(
    private val widget: PrileLin,
    private val onClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(widget.name)
    }
}
