package com.bralatro.mobile.android.invest.presentation.features.cyretix

import invest.account.AccountSummary
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import strings.StringProvider
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.core.isPresent
import formatting.value
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import money.Currencies
import money.Money
import app.cyretix.AccountViewState
import app.cyretix.CyreTixViewState
import invest.priceplan.PricePlanRepository

class CyreTixViewModel(
    internal val savedStateHandle: SavedStateHandle,
    internal val accountsRepository: AccountsRepository,
    private val pricePlanRepository: PricePlanRepository?,
    private val stringProvider: StringProvider,
) : BaseViewModel() {

    override fun createInitialState(): ViewState = CyreTixViewState.initial

    /**
     * Only the first account becomes the destination. An empty list leaves the state unchanged,
     * and a newer emission cancels unfinished work.
     */
    init {
        viewModelScope.launch {
            accountsRepository.observeAccounts().collectLatest { accounts ->
                val destination = accounts.firstOrNull() ?: return@collectLatest
                setState {
                    (this as CyreTixViewState).copy(
                        destinationAccount = destination.toAccountViewState()
                    )
                }
            }
        }
    }

    override fun onEvent(event: ViewEvent) {
        // Any other ViewEvent type throws a ClassCastException here.
        val cyreTixEvent = event as CyreTixEvent
        when (cyreTixEvent) {
            is CyreTixEvent.AmountChanged -> {
                setState {
                    (this as CyreTixViewState).copy(amount = cyreTixEvent.amount)
                }
                // Must follow setState, because the check reads the amount back from uiState.
                updateError()
            }
            is CyreTixEvent.ContinueClicked -> setEffect { CyreTixViewEffect.GoToVerification }
            is CyreTixEvent.AccountClicked ->
                savedStateHandle["account_id"] = (uiState.value as CyreTixViewState).destinationAccount.accountId
        }
    }

    private fun updateError() {
        val state = uiState.value as CyreTixViewState

        val sourceBalance = state.sourceAccount.balance

        val allowance = state.destinationAccount.allowance

        // The entered amount is expressed in the source balance's currency
        val amount = Money.withAmount(sourceBalance, state.amount.ifBlank { "0" })

        // A blank amount counts as zero, so it never errors. The balance check wins: with balance
        // 100, allowance 50 and amount 150, the message shows 100. An empty message clears the
        // error.
        val message = when {
            sourceBalance.isPresent() && amount
                .compareAmount(sourceBalance).let { it > 0 } ->
                stringProvider.getString(
                    stringId = R.string.move_cash_not_enough_funds,
                    sourceBalance.value(null)
                )

            allowance.isPresent() && amount
                .compareAmount(allowance).let { it > 0 } ->
                stringProvider.getString(
                    stringId = R.string.move_cash_not_enough_funds,
                    allowance?.value(null) ?: ""
                )

            else -> ""
        }

        setState { (this as CyreTixViewState).copy(errorMessage = message) }
    }

    private fun AccountSummary.toAccountViewState(): AccountViewState {
        val wallets = balances.map { it.availableToInvest }
        // Null when the account has no ISA allowance.
        val allowance = isaAllowance?.availableFundingAmount
        // Prefer the GBP wallet, otherwise fall back to the account's available amount
        val baseCurrencyWallet = wallets.firstOrNull { it.currency == Currencies.GBP }
            ?: availableToInvest

        return AccountViewState(
            accountId = accountId,
            accountType = type,
            currency = currency,
            balance = baseCurrencyWallet,
            allowance = allowance
        )
    }
}
