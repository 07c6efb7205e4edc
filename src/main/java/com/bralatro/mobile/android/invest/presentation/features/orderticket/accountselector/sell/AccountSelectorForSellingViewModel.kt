/*
 * Picks the account and wallet to sell a product from, and keeps account data for the sale flowing
 * to a result handler. The init block combines five sources: the product, the selected account,
 * account summaries, product status and the current price-plan tier. It merges them with
 * ObserveAccountsCombiner and passes each result to ObserveAccountsResultHandler. preselectAccount
 * emits an initial selection into the selected-account stream, so combine gets a value from that
 * source before the user chooses anything.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.sell

import androidx.lifecycle.SavedStateHandle
import app.orderticket.sellaccountselector.AccountRef
import app.orderticket.sellaccountselector.ObserveAccountsCollector
import app.orderticket.sellaccountselector.ObserveAccountsCombiner
import app.orderticket.sellaccountselector.ObserveAccountsResultHandler
import kotlinx.coroutines.flow.Flow
import app.preferences.AppPreferences
import app.products.ProductsRepository
import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import com.bralatro.mobile.android.invest.core.BindException
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.BaseOrderTicketAccountSelectorViewModel
import common.ResultBinder
import common.isHoldingProductIn
import common.toCurrency
import invest.priceplan.PricePlanRepository
import trading.order.TradeDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class AccountSelectorForSellingViewModel(
    savedStateHandle: SavedStateHandle,
    private val accountsRepository: AccountsRepository,
    private val productsRepository: ProductsRepository,
    pricePlanRepository: PricePlanRepository,
    private val accountRef: AccountRef,
    appPreferences: AppPreferences,
) : BaseOrderTicketAccountSelectorViewModel(savedStateHandle, appPreferences) {

    override fun tradeDirection(): TradeDirection = TradeDirection.SELL

    init {
        observe(
            combine(
                productsRepository.watchProduct(productId, false),
                selectedAccountId.filterNotNull()
                    .onStart { preselectAccount(this@AccountSelectorForSellingViewModel, this) },
                accountsRepository.summariesFlow,
                productsRepository.productStatusFlow(productId, null),
                pricePlanRepository.currentTierFlow,
                ObserveAccountsCombiner(),
            ).onEach(ObserveAccountsResultHandler(this)::handle)
                .flowOn(Dispatchers.Default),
        )
    }

    companion object {
        /**
         * Reads one value from each of the accounts, product status and product flows, binds them,
         * and emits the chosen account and wallet; a bind failure is emitted as a failure Result
         * instead.
         */
        @JvmStatic
        suspend fun preselectAccount(
            viewModel: AccountSelectorForSellingViewModel,
            collector: FlowCollector<Result<AccountSelected>>,
        ): Unit = with(viewModel) {
            val accountsResult = accountsRepository.summariesFlow.first()
            val productStatusResult = productsRepository.productStatusFlow(productId, null).first()
            val productResult = productsRepository.watchProduct(productId, false).first()

            val binder = ResultBinder()
            val bound = try {
                Result.success(
                    Triple(
                        binder.bind(accountsResult),
                        binder.bind(productResult),
                        binder.bind(productStatusResult),
                    ),
                )
            } catch (e: BindException) {
                Result.failure(e)
            }

            val selection = bound.map { (accounts, product, productStatus) ->
                val lastAccountId = accountRef.account.getLastAccountAndWallet(TradeDirection.SELL)?.accountId

                // Order: the account matching accountId, then the last sell account if it holds
                // the product, then the first account holding it. Example: accounts A and B, only
                // B holding, last sell account A, no accountId match: A fails the holding check,
                // so B is chosen. Result.map does not catch, so the throw below escapes this
                // function rather than becoming a failure.
                val selectedAccount = accounts.firstOrNull { it.id == accountId }
                    ?: accounts.firstOrNull { it.id == lastAccountId && it.id.isHoldingProductIn(productStatus.positions) }
                    ?: accounts.firstOrNull { it.id.isHoldingProductIn(productStatus.positions) }
                    // at this point, we should always be able to get the account id... if not, something has gone very wrong
                    ?: throw UnknownError("No account holding the product was found")

                // Prefers a wallet in the product's currency, else the last wallet; last() throws
                // if the account has no wallets.
                val selectedWallet = selectedAccount.wallets
                    .firstOrNull { it.toCurrency() == product.currency }
                    ?: selectedAccount.wallets.last()

                AccountSelected(selectedAccount.id, selectedWallet.toCurrency())
            }

            collector.emit(selection)
        }
    }

}
