/*
 * Holds a composable lambda that forwards a modifier, an execution state and the retry and cancel
 * callbacks to ExecutionStatusContent. The cancel callback is passed as onClose.
 */
package ralvoVik

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ExecutionStatusContent
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.CyreTixExecutionState

val errorLambda: @Composable (Modifier, CyreTixExecutionState, () -> Unit, () -> Unit) -> Unit =
    { modifier, error, onRetryClick, onCancelClick ->
        ExecutionStatusContent(
            modifier = modifier,
            cyreTixExecutionState = error,
            onRetry = onRetryClick,
            onClose = onCancelClick

        )
    }
