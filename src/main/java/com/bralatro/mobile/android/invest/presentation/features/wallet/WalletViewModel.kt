/*
 * Drives the wallet screen. Account-id changes feed a background flow that updates
 * WalletViewState, and each WalletEvent becomes a state reducer, a one-off effect, or both.
 * Convert and move requests depend on the enabled flag of the matching TransferOption in the
 * event's wallet model. When that option is missing or disabled, a reducer and an info-sheet
 * effect are issued instead of the action. The file opt-in covers transformLatest, an experimental
 * coroutines API.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package com.bralatro.mobile.android.invest.presentation.features.wallet

import invest.account.Account
import invest.account.AccountType
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.presentation.core.ViewEffect
import session.FeatureFlagProvider
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import money.Currencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import app.plans.isTier10
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import invest.priceplan.PricePlanRepository
import strings.StringProvider
import app.wallet.BalanceInfoUpdate
import app.wallet.ConvertCashDisabledReducer
import app.wallet.InterestRateInfoUpdate
import app.wallet.CyreTixDisabledReducer
import app.wallet.WalletFilteredFlow
import app.wallet.WalletObserveCoroutine
import app.wallet.WalletObserveFlatMap
import app.wallet.WalletViewState

class WalletViewModel(
    val accountsRepository: AccountsRepository,
    val portfolioStore: PricePlanRepository,
    val tradingRepository: FeatureFlagProvider,
    val stringProvider: StringProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ViewEvent, WalletViewState, ViewEffect>() {

    /**
     * Seeded from the "account_id" saved-state key, or an empty string when that key is absent. It
     * is the source of the observed flow built in init.
     */
    val accountId: MutableStateFlow<String> = MutableStateFlow(
        savedStateHandle.get<String>("account_id") ?: ""
    )

    init {
        // For each value WalletFilteredFlow emits, WalletObserveCoroutine runs first, then
        // WalletObserveFlatMap. transformLatest cancels that step when a newer value arrives, and
        // flowOn moves all of this upstream work onto Dispatchers.Default.
        val filteredFlow = WalletFilteredFlow(accountId)
        val observeCoroutine = WalletObserveCoroutine(this)
        observe(
            filteredFlow.onEach(observeCoroutine)
                .transformLatest(WalletObserveFlatMap(this)::invoke)
                .flowOn(Dispatchers.Default)
        )
    }

    override fun onEvent(event: ViewEvent) {
        // Only WalletEvent is accepted, and any other ViewEvent fails this cast.
        val walletEvent = event as WalletEvent
        when (walletEvent) {
            is WalletEvent.AddCash -> {
                setEffect(CardsLinkAction(this))
            }
            is WalletEvent.WithdrawCash -> {
                setEffect(WithdrawLinkAction(this, walletEvent.currency))
            }
            is WalletEvent.CyreTix -> {
                val move = walletEvent.wallet.findMoveOption()
                // A missing Move option gives null, which does not equal true, so it takes the
                // disabled branch just like isEnabled = false.
                if (move?.isEnabled == true) {
                    setEffect(OpenCyreTixAction(this))
                } else {
                    setState(CyreTixDisabledReducer)
                    setEffect(ShowInfoSheetEffectOne)
                }
            }
            is WalletEvent.ConvertCash -> {
                val uiModel = walletEvent.wallet
                val convert = uiModel.findConvertOption()
                // As with Move, a missing Convert option falls through to the disabled branch.
                if (convert?.isEnabled == true) {
                    setEffect(ConvertCashLinkAction(this, uiModel))
                } else {
                    setState(ConvertCashDisabledReducer)
                    setEffect(ShowInfoSheetEffectTwo)
                }
            }
            is WalletEvent.AccountChanged -> {
                // Handled in a separate coroutine, so onEvent returns at once.
                viewModelScope.launch { handleAccountChanged(this@WalletViewModel, walletEvent) }
            }
            is WalletEvent.InterestRateInfo -> {
                // The sheet shows once the interest-rate info is in the state.
                setState(InterestRateInfoUpdate)
                setEffect(ShowInfoSheetEffectThree)
            }
            // Matched by equality rather than by a type check.
            WalletEvent.CashBalanceInfo -> {
                setState(BalanceInfoUpdate)
                setEffect(ShowInfoSheetEffectFour)
            }
        }
    }

    override fun createInitialState(): WalletViewState = WalletViewState.INITIAL

    companion object {
        /**
         * True when the account is a GIA whose positions are all in the default currency
         * and the current price plan needs an upgrade.
         */
        @JvmStatic
        fun isGiaEligible(model: WalletViewModel, account: Account): Boolean {
            // all returns true for an empty list, so an account with no positions passes this
            // check. The currency compared is GBP.
            val allInDefaultCurrency = account.positions.all {
                it.marketValue.currency == Currencies.GBP
            }
            return account.type == AccountType.GIA &&
                    allInDefaultCurrency &&
                    model.portfolioStore.currentTierFlow.value.isTier10()
        }
    }
}
