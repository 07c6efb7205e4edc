/*
 * Adapts an account cell into a no-argument click handler that opens its url, or an empty string
 * when null.
 */
package app.nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.AccountCell

class AccountCellClickAction(
    val openDestination: (String) -> Unit,
    val accountCell: AccountCell,
) : () -> Unit {
    override fun invoke() {
        openDestination(accountCell.url.orEmpty())
    }
}
