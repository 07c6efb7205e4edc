package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cyretix.CyreTixScreenLambda
import app.cyretix.CyreTixStateLambda
import app.cyretix.CyreTixViewState
import app.presentation.core.ObserveLifeCycle
import invest.account.AccountType

/**
 * The move-cash screen: the form for the amount and the two accounts. Continuing hands the accounts,
 * the amount and the destination's currency code to onConfirm; back goes to onBack.
 */
@Composable
fun CyreTixScreen(
    onBack: () -> Unit,
    onConfirm: (String, AccountType, String, AccountType, String, String) -> Unit,
) {
    val viewModel: CyreTixViewModel = hiltViewModel()
    viewModel.ObserveLifeCycle()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val keyboardController = LocalSoftwareKeyboardController.current
    // The view model's one effect asks to go on to verification with what was entered.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect {
            val move = CyreTixStateLambda(viewModel)()
            onConfirm(
                move.sourceAccountId,
                move.sourceAccountType,
                move.destinationAccountId,
                move.destinationAccountType,
                move.amount,
                move.currencyCode,
            )
        }
    }
    CyreTixScreenLambda(Modifier, state as CyreTixViewState, keyboardController!!, onBack, EventDispatcher(viewModel))()
}
