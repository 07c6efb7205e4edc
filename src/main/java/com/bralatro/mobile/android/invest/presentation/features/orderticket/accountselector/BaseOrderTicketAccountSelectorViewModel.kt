/*
 * Shared base for the order ticket account selectors. It reads the product and account ids from
 * saved state and starts in the loading state. It turns each account change event into a new
 * selectedAccountId value and saves that choice as the last account for the subclass's trade
 * direction. Subclasses supply the direction and consume selectedAccountId.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector

import accountselect.AccountSelected
import accountselect.AccountSelectorState
import accountselect.SelectedAccountChanged
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import trading.order.TradeDirection
import app.preferences.AppPreferences

internal abstract class BaseOrderTicketAccountSelectorViewModel(
    savedStateHandle: SavedStateHandle,
    val preferences: AppPreferences,
) : BaseViewModel<ViewEvent, ViewState>() {
    val productId: String

    val accountId: String

    /**
     * Null until the first selection event arrives, then holds a success wrapping the chosen
     * account and wallet.
     */
    val selectedAccountId: MutableStateFlow<Result<AccountSelected>?> = MutableStateFlow(null)

    abstract fun tradeDirection(): TradeDirection

    init {
        // account_id is optional, but a missing product_id makes requireNotNull throw
        // IllegalArgumentException, so construction fails.
        this.accountId = savedStateHandle.get<String>("account_id") ?: ""
        this.productId = requireNotNull(savedStateHandle.get<String>("product_id"))
    }

    public final override fun createInitialState(): ViewState = AccountSelectorState.LOADING

    public final override fun onEvent(event: ViewEvent) {
        // Only SelectedAccountChanged is accepted; any other ViewEvent throws ClassCastException
        // here.
        val event = (event as SelectedAccountChanged)
        viewModelScope.launch {
            selectedAccountId.emit(Result.success(event.accountSelected))
        }
        // Only the BUY and SELL directions persist the selection; any other direction leaves
        // preferences untouched.
        when (tradeDirection()) {
            TradeDirection.BUY -> {
                preferences.saveLastAccountAndWallet(TradeDirection.BUY, event.accountSelected)
            }
            TradeDirection.SELL -> {
                preferences.saveLastAccountAndWallet(TradeDirection.SELL, event.accountSelected)
            }
            else -> {}
        }
    }
}
