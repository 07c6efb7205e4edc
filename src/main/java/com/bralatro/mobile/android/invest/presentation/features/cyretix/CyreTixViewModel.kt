/*
 * Holds and validates the state of a cash-move screen between a source and a destination account.
 * UI events reach onEvent, which stores the typed amount, emits an effect on continue, or records
 * the destination account id in the saved state. When it is created, the view model starts
 * ObserveAccountsCollector in viewModelScope and passes itself to it. Both an amount change and
 * onAccountsChanged run updateError, which reads the current state and writes back an error
 * message. buildState turns an AccountSummary into an AccountViewState.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import invest.account.AccountSummary
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import strings.StringProvider
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.core.isPresent
import formatting.value
import kotlinx.coroutines.flow.Flow
import app.cyretix.CyreTixStateLambda
import app.cyretix.ObserveAccountsCollector
import kotlinx.coroutines.launch
import money.Currencies
import money.Money
import app.cyretix.AccountViewState
import app.cyretix.CyreTixViewState
import invest.priceplan.PricePlanRepository

class CyreTixViewModel(
    internal val savedStateHandle: SavedStateHandle,
    internal val accountsRepository: AccountsRepository,
    val pricePlanRepository: PricePlanRepository?,
    private val stringProvider: StringProvider,
) : EventStateViewModel<ViewEvent, CyreTixViewState>() {

    /**
     * The screen starts from the shared initial value until account data arrives.
     */
    override fun createInitialState(): CyreTixViewState = CyreTixViewState.initial

    init {
        // The collector is invoked with the launched coroutine's scope, and viewModelScope cancels
        // it when the view model is cleared.
        viewModelScope.launch {
            ObserveAccountsCollector(this@CyreTixViewModel)(this)
        }
    }

    override fun onEvent(event: ViewEvent) {
        // Precondition: only CyreTixEvent values may arrive here, because any other ViewEvent
        // makes this cast throw ClassCastException.
        val cyreTixEvent = event as CyreTixEvent
        // The AccountClicked branch only stores the destination's accountId in savedStateHandle
        // under "account_id" and leaves the UI state unchanged.
        when (cyreTixEvent) {
            is CyreTixEvent.AmountChanged -> {
                setState {
                    (this as CyreTixViewState).copy(amount = cyreTixEvent.amount)
                }
                // updateError reads the amount back from uiState.value rather than from the event.
                updateError()
            }
            is CyreTixEvent.ContinueClicked -> setEffect(CyreTixStateLambda(this))
            is CyreTixEvent.AccountClicked ->
                savedStateHandle["account_id"] = (uiState.value as CyreTixViewState).cyreTixToAccount.accountId
        }
    }

    /**
     * Checks the entered amount first against the source account's available amount and then
     * against the destination's ISA allowance.
     */
    private fun updateError() {
        val state = uiState.value as CyreTixViewState

        val sourceBalance = state.cyreTixFromAccount.availableAmount

        // Null when the destination has no allowance, and a null allowance skips the second check.
        val allowance = state.cyreTixToAccount.isaAllowanceAmount

        // The entered amount is expressed in the source balance's currency
        val amount = sourceBalance.withAmount(state.amount.ifBlank { "0" })

        // Order matters: with a balance of 100 and an allowance of 50, entering 80 passes the
        // first check and fails the second, so the message names 50. Entering 120 fails the first
        // check, so the message names 100. A blank entry is checked as 0.
        val message = when {
            // The balance check runs only while sourceBalance.isPresent() holds.
            sourceBalance.isPresent() && amount
                .compareAmount(sourceBalance).let { it > 0 } ->
                stringProvider.getString(
                    id = R.string.move_cash_not_enough_funds,
                    sourceBalance.value(null)
                )

            allowance != null && amount
                .compareAmount(allowance).let { it > 0 } ->
                stringProvider.getString(
                    id = R.string.move_cash_not_enough_funds,
                    allowance?.value(null) ?: ""
                )

            else -> ""
        }

        // errorMessage is written on every call, so an amount that now passes replaces any earlier
        // message.
        setState { (this as CyreTixViewState).copy(errorMessage = message) }
    }

    /**
     * Builds one side of the move from an account summary.
     */
    private fun AccountSummary.toAccountViewState(): AccountViewState {
        // The wallet list is used only for the GBP lookup below.
        val wallets = this.wallets.map { it.availableToInvest }
        // Null when the account has no isaAllowance, and updateError then skips the allowance
        // check.
        val allowance = isaAllowance?.availableFundingAmount
        // Prefer the GBP wallet, otherwise fall back to the account's available amount
        val baseCurrencyWallet = wallets.firstOrNull { it.currency == Currencies.GBP }
            ?: availableToInvest

        return AccountViewState(
            accountId = id,
            accountType = type,
            accountCurrency = currency,
            availableAmount = baseCurrencyWallet,
            isaAllowanceAmount = allowance
        )
    }

    /** The cash move's side for an account: its available cash, preferably in pounds, and ISA allowance. */
    fun buildState(account: AccountSummary): AccountViewState = account.toAccountViewState()

    /** New accounts change what the entered amount is checked against. */
    fun onAccountsChanged() = updateError()

}
