/*
 * Holds the user's typed target amount for a goal and leaves the work against the account to two
 * helper coroutines started at construction. Each view event is turned into a Money value in
 * inputState. The helpers receive this view model instance, so they work through its exposed
 * members, accountId included. The account id must be in the saved state before accountId is first
 * read.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals.widget.targetamount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.goals.targetamount.GoalTargetAmountChangedViewEvent
import app.goals.targetamount.GoalTargetAmountViewState
import app.goals.targetamount.FennoNexObserver
import app.goals.targetamount.GoalTargetAmountChangedSideEffect
import app.goals.targetamount.TargetAmountValidationObserver
import app.presentation.core.ViewEffect
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import money.Money
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import strings.StringProvider

@HiltViewModel
class GoalTargetAmountViewModel @Inject constructor(
    internal val accountsRepository: AccountsRepository,
    internal val stringProvider: StringProvider,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<GoalTargetAmountChangedViewEvent, GoalTargetAmountViewState, GoalTargetAmountChangedSideEffect>() {

    /**
     * Starts as null, so readers have to handle the case where no target has been set yet.
     */
    val targetState = MutableStateFlow<Money?>(null)

    /**
     * Lazy, so the saved-state lookup and the IllegalArgumentException for a missing "account_id"
     * happen on first access, not when the view model is built.
     */
    internal val accountId: String by lazy {
        savedStateHandle.get<String>("account_id")
            ?: throw IllegalArgumentException("Account id is mandatory")
    }

    /**
     * Stays null until the first event arrives; after that each event replaces the value.
     */
    internal val inputState = MutableStateFlow<Money?>(null)

    init {
        // The account valuation is the target, and every input is checked against it.
        viewModelScope.launch { FennoNexObserver(this@GoalTargetAmountViewModel).observeFennoNex() }
        // Both helpers run in viewModelScope, so they are cancelled when the view model is
        // cleared.
        viewModelScope.launch { TargetAmountValidationObserver(this@GoalTargetAmountViewModel).observe() }
    }

    override fun createInitialState() = GoalTargetAmountViewState.EMPTY

    override fun handleEvent(event: GoalTargetAmountChangedViewEvent) {
        // The base handling runs before the input is converted.
        super.handleEvent(event)
        inputState.update {
            // Blank text counts as zero, so clearing the field gives Money("0", currency) rather
            // than an empty amount: for example "" or "  " becomes "0", while "250" stays "250".
            val amount = event.targetAmount.ifBlank { "0" }
            Money(amount = amount, currency = event.targetAmountCurrency)
        }
    }
}
