package com.bralatro.mobile.android.invest.presentation.features.wallet

import invest.account.Account
import invest.account.AccountType
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.compose.material3.v0_2
import androidx.compose.ui.platform.b1_2
import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import session.FeatureFlagProvider
import config.PricePlan
import coroutines.CoroutineSupport
import money.Currencies
import dispatch.Dispatching
import flow.MutableValueFlow
import flow.TransformingFlow
import app.plans.isUpgradeNeeded
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import positions.PositionCurrencies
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

/**
 * Turns wallet clicks into effects and state updates for the account named by the "account_id"
 * argument.
 */
class WalletViewModel(
    val accountsRepository: AccountsRepository,
    val portfolioStore: PricePlanRepository,
    val tradingRepository: FeatureFlagProvider,
    val stringProvider: StringProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing "account_id" argument becomes an empty string rather than null.
     */
    val accountId: MutableValueFlow = v0_2.a(
        savedStateHandle.get<String>("account_id") ?: ""
    )

    init {
        // Wired at construction so state follows accountId from the start. transformLatest drops
        // work for a superseded account, and flowOn moves the upstream onto Dispatching.DEFAULT.
        val filteredFlow = WalletFilteredFlow(accountId)
        val observeCoroutine = WalletObserveCoroutine(this, null)
        observe(
            CoroutineSupport.flowOn(
                CoroutineSupport.transformLatest(
                    TransformingFlow(observeCoroutine, filteredFlow),
                    WalletObserveFlatMap(this, null)
                ),
                Dispatching.DEFAULT
            )
        )
    }

    override fun onEvent(event: ViewEvent) {
        // This cast is unchecked: any event that is not a WalletEvent throws ClassCastException.
        val walletEvent = event as WalletEvent
        when (walletEvent) {
            is WalletEvent.AddCashClicked -> {
                setEffect(AddCashEffect(this))
            }
            is WalletEvent.WithdrawClicked -> {
                setEffect(WithdrawEffect(this, walletEvent.accountId))
            }
            is WalletEvent.CyreTixClicked -> {
                // A missing Move option counts as disabled, the same as isEnabled == false.
                val move = walletEvent.viewState.findMoveOption()
                if (move?.isEnabled == true) {
                    setEffect(CyreTixEffect(this))
                } else {
                    // When disabled, nothing navigates: state is reduced first, then an
                    // explanatory effect is emitted.
                    setState(CyreTixDisabledReducer.INSTANCE)
                    setEffect(CyreTixDisabledEffect.INSTANCE)
                }
            }
            is WalletEvent.ConvertClicked -> {
                val uiModel = walletEvent.viewState
                val convert = uiModel.findConvertOption()
                if (convert?.isEnabled == true) {
                    // Passes the view state captured at click time, not the current state.
                    setEffect(ConvertEffect(this, uiModel))
                } else {
                    setState(ConvertCashDisabledReducer.INSTANCE)
                    setEffect(ConvertCashDisabledEffect.INSTANCE)
                }
            }
            is WalletEvent.Refresh -> {
                // Each Refresh launches a separate coroutine. Repeated refreshes are not merged
                // here.
                CoroutineSupport.launch(b1_2.p(this), null, 0, RefreshWalletCoroutine(this, walletEvent, null), 3)
            }
            is WalletEvent.Dismiss -> {
                // Dismiss maps to the interest-rate info reducer and effect.
                setState(InterestRateInfoUpdate.INSTANCE)
                setEffect(InterestRateInfoEffect.INSTANCE)
            }
            // ShowBalance is matched by equality, not by type, unlike the other branches.
            WalletEvent.ShowBalance -> {
                setState(BalanceInfoUpdate.INSTANCE)
                setEffect(BalanceInfoEffect.INSTANCE)
            }
        }
    }

    override fun createInitialState(): ViewState = WalletViewState.INITIAL

    companion object {
        /**
         * True when the account is a GIA whose positions are all in the default currency
         * and the current price plan needs an upgrade.
         */
        @JvmStatic
        fun isGiaEligible(model: WalletViewModel, account: Account): Boolean {
            // all() returns true for an empty positions list, so a GIA with no positions passes
            // this check.
            val allInDefaultCurrency = account.portfolio.positions.all {
                PositionCurrencies.currencyOf(it) == Currencies.DEFAULT
            }
            // The cast below throws if the price plan value is not a PricePlan, null included.
            return account.accountType == AccountType.GIA &&
                    allInDefaultCurrency &&
                    isUpgradeNeeded(model.portfolioStore.pricePlan.value as PricePlan)
        }
    }
}
