/*
 * Adapts a teaser into a no-argument click handler that passes its button's URL to onOpen.
 */
package nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.Teaser

class TeaserClickAction(
    private val teaser: Teaser,
    private val onOpen: (url: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onOpen(teaser.button.url)
    }
}
