/*
 * Drives the buy-side account selector. On creation it combines the watched product, the selected
 * account, the account summaries and the current price plan tier, and feeds each combined value to
 * an AccountsStateUpdater built for this view model. The selected account stream starts with a
 * preselection built from the requested id, the last BUY choice in preferences and the product
 * currency. After that it follows user events arriving through the base class's selectedAccountId.
 * preselectAccount relies on productId and accountId, which the base constructor sets before this
 * init block runs.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.buy

import invest.account.AccountType
import accountselector.buy.AccountBundle
import accountselector.buy.AccountTypeFilter
import accountselector.buy.AccountsCombiner
import accountselector.buy.AccountsStateUpdater
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import accountselect.AccountSelected
import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.core.BindException
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.BaseOrderTicketAccountSelectorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import trading.order.TradeDirection
import invest.priceplan.PricePlanRepository
import app.products.ProductsRepository
import app.preferences.AppPreferences
import wallet.currency
import wallet.isAvailable

internal class AccountSelectorForBuyingViewModel(
    savedStateHandle: SavedStateHandle,
    private val accountsRepository: AccountsRepository,
    private val productsRepository: ProductsRepository,
    pricePlanRepository: PricePlanRepository,
    private val accountFilters: AccountBundle,
    preferences: AppPreferences,
) : BaseOrderTicketAccountSelectorViewModel(savedStateHandle, preferences) {

    init {
        // Watched continuously here; preselectAccount makes its own separate call so it can read a
        // single value.
        val productFlow = productsRepository.watchProduct(productId, false)
        // The preselected account is emitted first, later selections come from the user.
        val selectedAccountFlow = selectedAccountId
            .filterNotNull()
            .onStart { preselectAccount() }
        // combine emits nothing until all four flows have produced a value, then emits again
        // whenever any one of them changes, using the latest value of each.
        val combinedFlow = combine(
            flow = productFlow,
            flow2 = selectedAccountFlow,
            flow3 = accountsRepository.summariesFlow,
            flow4 = pricePlanRepository.currentTierFlow,
            transform = AccountsCombiner(),
        )
        combinedFlow
            .onEach(AccountsStateUpdater(this))
            .flowOn(Dispatchers.Default)
            .observe()
    }

    /**
     * Makes the base class store user selections as the last BUY account and wallet.
     */
    override fun tradeDirection(): TradeDirection {
        return TradeDirection.BUY
    }

    /**
     * Runs once, when the selected account flow is first collected. It emits either a success with
     * the chosen account and wallet or the failure from loading the accounts or the product.
     */
    suspend fun FlowCollector<Result<AccountSelected>>.preselectAccount() {
        val accountsResult = accountsRepository.summariesFlow.first()
        val productResult = productsRepository.watchProduct(productId, false).first()

        // A failure in either Result is rethrown as BindException and caught right away. The first
        // failing source, checked accounts before product, becomes the emitted failure and the
        // selection logic is skipped.
        val result = try {
            val accounts = accountsResult.getOrElse { throw BindException(it) }
            val product = productResult.getOrElse { throw BindException(it) }
            Result.success(accounts to product)
        } catch (e: BindException) {
            Result.failure(e)
        }

        val preselectedValue = result.map { (accounts, product) ->
            val lastAccountAndWallet = accountFilters.account
                .getLastAccountAndWallet(TradeDirection.BUY)
            // Reads the tier's current value without waiting, whereas the combined flow waits for
            // a tier emission.
            val pricePlanTier = accountFilters.accountSummary.currentTierFlow.value
            val lastAccountId = lastAccountAndWallet?.accountId
            // The type check applies to the requested and last used accounts, but not to the GIA
            // and first-account fallbacks.
            val isTypeAllowed = AccountTypeFilter(product, pricePlanTier)

            // Prefer the requested account, then the last used one, then any GIA account.
            val selectedAccount = accounts.firstOrNull {
                it.id == accountId && isTypeAllowed(it.type)
            } ?: accounts.firstOrNull {
                it.id == lastAccountId && isTypeAllowed(it.type)
            } ?: accounts.firstOrNull {
                it.type == AccountType.GIA
            } ?: accounts.first()

            val selectedCurrency = lastAccountAndWallet?.walletCurrency

            // Wallet order: product currency and available, then last BUY currency and available,
            // then any available wallet, then product currency even if unavailable, then the first
            // wallet. Example: wallets [USD unavailable, GBP available], product in USD and no
            // saved currency, so GBP is picked at the third step.
            val selectedWallet = selectedAccount.wallets.firstOrNull {
                it.currency == product.currency && it.isAvailable()
            } ?: selectedAccount.wallets.firstOrNull {
                it.currency == selectedCurrency && it.isAvailable()
            } ?: selectedAccount.wallets.firstOrNull {
                it.isAvailable()
            } ?: selectedAccount.wallets.firstOrNull {
                it.currency == product.currency
            } ?: selectedAccount.wallets.first()

            AccountSelected(
                accountId = selectedAccount.id,
                walletCurrency = selectedWallet.currency,
            )
        }

        // Emitted by the onStart block, so it reaches combine ahead of any selectedAccountId
        // value.
        emit(preselectedValue)
    }
}
