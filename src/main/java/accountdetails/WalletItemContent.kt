/*
 * Lazy-list item content for one wallet: when invoked in a LazyItemScope, it renders that wallet
 * with WalletItem.
 */
package accountdetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import invest.account.Wallet

private class WalletItemContent(private val wallet: Wallet) {
    @Composable
    operator fun LazyItemScope.invoke() {
        WalletItem(wallet)
    }
}
