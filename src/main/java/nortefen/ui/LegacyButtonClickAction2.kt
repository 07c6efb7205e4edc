/*
 * Binds a button to a URL callback as a no-argument action that passes the button's url when
 * invoked.
 */
package nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.LegacyButton

class LegacyButtonClickAction2(
    private val onClick: (String) -> Unit,
    private val button: LegacyButton
) : () -> Unit {
    override fun invoke() {
        onClick(button.url)
    }
}
