/*
 * Adapts a legacy button into a no-argument click handler that passes the button's URL to onClick.
 */
package nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.LegacyButton

class LegacyButtonClickAction(
    private val onClick: (url: String) -> Unit,
    private val button: LegacyButton
) : () -> Unit {
    override fun invoke() {
        onClick(button.url)
    }
}
