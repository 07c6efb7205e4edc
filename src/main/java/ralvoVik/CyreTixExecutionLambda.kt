package ralvoVik

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixButtonsPanel

import money.Money

/**
 * Arguments map to CyreTixButtonsPanel in order. Both account states share a type, so swapping
 * them still compiles.
 */
val executionLambda: @Composable (
    Modifier,
    Boolean,
    ConfirmCyreTixAccountViewState,
    ConfirmCyreTixAccountViewState,
    Money, () -> Unit
) -> Unit =
    { modifier, withTransition, from, to, amount, onClick ->
        CyreTixButtonsPanel(
            modifier = modifier,
            enabled = withTransition,
            fromAccount = from,
            toAccount = to,
            amountState = amount,
            onConfirm = onClick
        )
    }
