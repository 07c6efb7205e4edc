/*
 * Singleton that accepts a text button action and ignores it, doing nothing.
 */
package app.welnono

import com.bralatro.mobile.android.invest.domain.nortefen.model.TextButton

object TextButtonActionHandler : (TextButton.Action) -> Unit {
    override fun invoke(action: TextButton.Action) {
    }
}
