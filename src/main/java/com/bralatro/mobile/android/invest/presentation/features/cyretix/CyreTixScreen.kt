/*
 * Screen for moving cash from one account to another. CyreTixScreen connects the view model: it
 * collects the state, turns input into events through EventDispatcher and listens for effects.
 * When the execution effect arrives, it calls onConfirm with the source and destination ids and
 * types, the amount and the currency code. CyreTixForm draws only from the state it is given and
 * reports input as CyreTixEvent values. AccountSide draws each of the two accounts.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cyretix.AccountViewState
import app.cyretix.CyreTixViewState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.cyretix.OpenCyreTixExecutionViewSideEffect
import app.presentation.core.ObserveLifeCycle
import com.bralatro.mobile.android.invest.R
import formatting.value
import invest.account.AccountType
import presentation.util.accountTypeLabel

/**
 * Moves cash from one account to the other: the source's available cash, the destination's ISA
 * allowance, the amount, and on continue the confirmation with both accounts and the amount.
 */
@Composable
fun CyreTixScreen(
    onBack: () -> Unit,
    onConfirm: (String, AccountType, String, AccountType, String, String) -> Unit,
    viewModel: CyreTixViewModel = hiltViewModel(),
) {
    viewModel.ObserveLifeCycle()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The dispatcher is remembered per view model, so it is not rebuilt on every recomposition.
    val onEvent = remember(viewModel) { EventDispatcher(viewModel) }

    // Keyed on the view model, this collector starts once and restarts only for a new view model;
    // effects of any other type are ignored.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            if (effect is OpenCyreTixExecutionViewSideEffect) {
                // onConfirm takes its arguments by position: source id, source type, destination
                // id, destination type, amount, currency code. Its callers must keep that order.
                onConfirm(
                    effect.sourceAccountId,
                    effect.sourceAccountType,
                    effect.destinationAccountId,
                    effect.destinationAccountType,
                    effect.amount,
                    effect.currencyCode,
                )
            }
        }
    }

    // The requester is remembered, so the same one stays attached to the amount field across
    // recompositions.
    val amountFocus = remember { FocusRequester() }
    CyreTixForm(Modifier.fillMaxSize(), state, amountFocus, onBack, onEvent)
}

/** The move's form: both accounts, the amount (focused through amountFocus) and continue. */
@Composable
fun CyreTixForm(
    modifier: Modifier,
    state: CyreTixViewState,
    amountFocus: FocusRequester,
    onBackClick: () -> Unit,
    onSelected: (CyreTixEvent) -> Unit,
) {
    Column(modifier.padding(16.dp)) {
        IconButton(onClick = onBackClick) { Icon(Icons.Filled.Close, contentDescription = null) }

        // The source side shows its available cash with the source balance string.
        AccountSide(stringResource(R.string.move_cash_from_account), state.cyreTixFromAccount, R.string.move_cash_source_account_balance)
        // The switch button appears only when the state allows it, and it only sends
        // AccountClicked.
        if (state.canSwitchAccounts) {
            TextButton(onClick = { onSelected(CyreTixEvent.AccountClicked) }) {
                Text(stringResource(R.string.move_cash_to_account))
            }
        }
        AccountSide(stringResource(R.string.move_cash_to_account), state.cyreTixToAccount, R.string.move_cash_destination_account_balance)
        // The allowance line appears only when the destination account has an allowance amount.
        state.cyreTixToAccount.isaAllowanceAmount?.let { allowance ->
            IsaAllowanceText(modifier = Modifier.fillMaxWidth(), text = allowance.value(null))
        }

        // The field is disabled while loading, and any non-empty error message marks it as an
        // error. The decimal keyboard does not filter the text; every change goes through
        // AmountChangeLambda.
        OutlinedTextField(
            value = state.amount,
            onValueChange = AmountChangeLambda(onSelected),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).focusRequester(amountFocus),
            enabled = !state.isLoading,
            label = { Text(stringResource(R.string.move_cash_amount)) },
            prefix = { Text(state.currencySymbol) },
            isError = state.errorMessage.isNotEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
        if (state.errorMessage.isNotEmpty()) {
            Text(state.errorMessage, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }

        // The weighted spacer pushes the button to the bottom, which relies on the bounded height
        // the caller gives through fillMaxSize.
        Spacer(Modifier.weight(1f))
        // Continue is enabled only when not loading, the amount has non-blank text and there is no
        // error; for example, an amount of "  " keeps it disabled.
        Button(
            onClick = ContinueLambda(onSelected),
            enabled = !state.isLoading && state.amount.isNotBlank() && state.errorMessage.isEmpty(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.move_cash_now))
        }
    }
}

/** One side of the move: its label, the account type and the cash available in it. */
@Composable
private fun AccountSide(label: String, account: AccountViewState, balanceRes: Int) {
    Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Text(label, style = MaterialTheme.typography.labelMedium)
        DisplayText(modifier = Modifier.fillMaxWidth(), text = accountTypeLabel(account.accountType))
        // The balance string takes two arguments: the formatted available amount and the account's
        // currency code.
        Text(
            stringResource(balanceRes, account.availableAmount.value(null), account.accountCurrency.currencyCode),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
