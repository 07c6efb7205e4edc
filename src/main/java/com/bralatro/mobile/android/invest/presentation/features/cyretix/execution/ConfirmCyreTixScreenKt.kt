/*
 * Shows a confirmation screen for a CyreTix transfer: a scrolling panel with the source account,
 * destination account and amount plus a confirm button, and a bottom sheet that reports how the
 * transfer is going. ConfirmCyreTixScreen collects the view model's uiState. Confirm and retry
 * both call one lambda that sends SharedInstanceHolder to the model and then opens the sheet.
 * ExecutionStatusContent turns the execution state into a status for AnimateStatus, which picks
 * the loading, error or message content. While the sheet is visible the confirm button is
 * disabled, and closing the sheet tells openWalletScreen whether the state was Success.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import designsystem.AnimateStatus
import app.ui.components.AppScaffold
import app.ui.components.BottomSheet
import designsystem.CardPaddings
import designsystem.InfoCard
import app.ui.components.TextButton as PrimaryButton
import app.ui.components.ProgressStatus
import app.ui.components.SmallTopBar
import designsystem.infoCardPadding
import designsystem.rememberBottomSheetState
import kotlinx.coroutines.launch
import money.Money
import ralvoVik.SharedInstanceHolder
import ralvoVik.ErrorType
import ralvoVik.ConfirmCyreTixAccountViewState as CyreTixAccount
import ralvoVik.CyreTixDetailsContent
import theme.textSecondary

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmCyreTixScreen(
    model: ConfirmCyreTixViewModel = hiltViewModel(),
    navigateUp: () -> Unit,
    openWalletScreen: (Boolean) -> Unit
) {
    // The State holder is kept rather than its value, so the lambdas below (the sheet confirm
    // check and onClose) read viewState.value when they run and see the latest state, not one
    // captured at composition.
    val viewState = model.uiState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // The confirm lambda returns true only while the state is an Error with reason FAILED. In
    // every other state, including Idle, Success and Error UNKNOWN, it returns false, so the
    // sheet may be hidden (the only change the status sheet asks about) only for a failed transfer.
    val bottomSheetState = rememberBottomSheetState(
        isInitiallyVisible = false,
        confirmSheetStateChange = {
            viewState.value.cyreTixExecutionState is CyreTixExecutionState.Error &&
                    (viewState.value.cyreTixExecutionState as CyreTixExecutionState.Error).error == ErrorType.FAILED
        },
        initialValue = SheetValue.Hidden
    )

    // derivedStateOf recomposes readers only when visibility actually flips. While the status
    // sheet is visible, the confirm button is disabled, which blocks a second CyreTix from the
    // panel.
    val isContentHidden = remember {
        derivedStateOf { !bottomSheetState.isVisible }
    }

    // Confirm and retry share this lambda, so both send CyreTix before showing the status sheet. The
    // show runs in the composition's scope and is cancelled if the screen leaves composition.
    val cyreTix: () -> Unit = remember {
        {
            model.setEvent(SharedInstanceHolder)
            coroutineScope.launch {
                bottomSheetState.show()
            }
        }
    }

    // The sheet content is rebuilt from viewState.value on each recomposition. onClose hides the
    // sheet and then passes true to openWalletScreen only for Success. Close is only offered by
    // the message content, so Error UNKNOWN passes false.
    BottomSheet(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.surface,
        sheetState = bottomSheetState,
        sheetContent = {
            ExecutionStatusContent(
                modifier = Modifier.fillMaxWidth(),
                cyreTixExecutionState = viewState.value.cyreTixExecutionState,
                onRetry = cyreTix,
                onClose = {
                    bottomSheetState.hide()
                    openWalletScreen(viewState.value.cyreTixExecutionState is CyreTixExecutionState.Success)
                }
            )
        }
    )

    // The scaffold's inner paddings go to the panel, so its content is laid out below the top bar,
    // which has an empty title.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { scrollBehavior ->
            SmallTopBar(
                title = "",
                navigateUp = navigateUp,
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddings ->
        CyreTixButtonsPanel(
            modifier = Modifier.padding(paddings),
            enabled = isContentHidden.value,
            fromAccount = viewState.value.sourceAccount,
            toAccount = viewState.value.destinationAccount,
            amountState = viewState.value.transferAmount,
            onConfirm = cyreTix
        )
    }
}

/**
 * A stateless panel: it only shows the accounts and amount it is given. enabled affects only the
 * confirm button, and onConfirm is its sole action.
 */
@Composable
fun CyreTixButtonsPanel(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    fromAccount: CyreTixAccount,
    toAccount: CyreTixAccount,
    amountState: Money,
    onConfirm: () -> Unit
) {
    // The caller's modifier is applied first, so the scaffold paddings come before the panel's own
    // 16.dp horizontal and 24.dp vertical padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes the icon decorative, so accessibility services skip it.
        Icon(
            modifier = Modifier.size(64.dp),
            painter = painterResource(id = R.drawable.ic_transfer_medium),
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.move_cash_confirm_your_transfer),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5
        )

        Text(
            text = stringResource(id = R.string.move_cash_straight_away),
            color = MaterialTheme.colors.textSecondary,
            style = MaterialTheme.typography.caption
        )

        InfoCard(
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
            paddings = CardPaddings(12.dp, 8.dp, infoCardPadding(), infoCardPadding())
        ) {
            // The accounts and amount are passed to the details content unchanged.
            CyreTixDetailsContent(
                fromAccount = fromAccount,
                toAccount = toAccount,
                amountState = amountState
            )
        }

        // Pushes the button to the bottom of the panel
        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            enabled = enabled,
            text = stringResource(id = R.string.move_cash_now),
            onClick = onConfirm
        )
    }
}

/**
 * Fills the status sheet. Only the failed state gets onRetry, and only the unknown and success
 * states get onClose. A failed transfer therefore has no close action here and is dismissed
 * through the sheet itself, which the confirm check allows only for FAILED.
 */
@Composable
fun ExecutionStatusContent(
    modifier: Modifier = Modifier,
    cyreTixExecutionState: CyreTixExecutionState,
    onRetry: () -> Unit,
    onClose: () -> Unit
) {
    // The height is a fixed half of the screen height in dp, whatever the content needs. For
    // example, a screenHeightDp of 800 gives a 400.dp sheet.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalConfiguration.current.screenHeightDp.div(2).dp)
            .background(MaterialTheme.colors.surface)
            .padding(top = 4.dp)
    ) {
        // Idle maps to InProgress because the sheet only opens after the event is sent. Error with
        // reason UNKNOWN maps to Unknown, and any other Error reason, such as FAILED, maps to
        // Failed. The trailing () in the error slot invokes the value that CyreTixErrorContent
        // returns.
        AnimateStatus(
            status = when (cyreTixExecutionState) {
                is CyreTixExecutionState.Idle -> ProgressStatus.InProgress
                is CyreTixExecutionState.Error -> if (cyreTixExecutionState.error == ErrorType.UNKNOWN) ProgressStatus.Unknown else ProgressStatus.Failed
                is CyreTixExecutionState.Success -> ProgressStatus.Done
            },
            loading = {
                CyreTixInProgressContent()
            },
            error = {
                CyreTixErrorContent(cyreTixExecutionState, onRetry = onRetry)()
            },
            unknown = {
                CyreTixMessageContent(cyreTixExecutionState, onClose = onClose)
            },
            success = {
                CyreTixMessageContent(cyreTixExecutionState, onClose = onClose)
            }
        )
    }
}

/**
 * Lays out one label and value pair: the label on the left in secondary colour, and the value
 * right-aligned in semibold. minimumInteractiveComponentSize keeps the row at least the minimum
 * touch-target size even though it has no click handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabelValueRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .minimumInteractiveComponentSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label,
            color = MaterialTheme.colors.textSecondary,
            style = MaterialTheme.typography.subtitle1
        )
        // weight(1f) gives the value all the width the label leaves.
        // wrapContentWidth(Alignment.End) keeps a short value flush right, and TextAlign.End
        // right-aligns each line when a long value wraps.
        Text(
            modifier = Modifier.weight(1f).wrapContentWidth(Alignment.End),
            text = value,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.subtitle2
        )
    }
}
