/*
 * Turns each account summary result into a result holding the cash that the selected account can
 * invest in the selected wallet currency. Exactly one value is emitted downstream for every
 * incoming value.
 */
package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderAmount
import invest.account.AccountSummary
import kotlinx.coroutines.flow.FlowCollector

class CashAvailableEmitter(
    private val downstream: FlowCollector<Result<OrderAmount.Cash>>,
    private val quote: AccountSelected
) : FlowCollector<Result<List<AccountSummary>>> {

    // A missing account or wallet turns into a failed result
    override suspend fun emit(value: Result<List<AccountSummary>>) {
        // fold passes upstream failures on with their original exception. Only successful lists
        // are searched, and the first account id match and first currency match win.
        val mapped = value.fold(
            onSuccess = {
                runCatching {
                    val account = it.first { account -> account.id == quote.accountId }
                    val wallet =
                        account.wallets.first { wallet -> wallet.availableToInvest.currency == quote.walletCurrency }
                    OrderAmount.Cash(wallet.availableToInvest)
                }
            },
            onFailure = { Result.failure(it) }
        )
        downstream.emit(mapped)
    }
}
