@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package designsystem

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.components.BottomSheetState
import app.ui.components.ProgressStatus
import app.ui.components.rememberBottomSheetState as rememberAppBottomSheetState
import app.ui.components.AnimateStatus as AnimateAppStatus

/**
 * A status sheet's state, shown once on first composition when [isInitiallyVisible] holds. The sheet opens in full, with
 * no half-way stop; it may always be shown, and [confirmSheetStateChange] is asked only whether it may be hidden, so a
 * status that is to stay up keeps it.
 */
@Composable
fun rememberBottomSheetState(
    isInitiallyVisible: Boolean,
    confirmSheetStateChange: (SheetValue) -> Boolean = { true },
    initialValue: SheetValue = SheetValue.Hidden,
): BottomSheetState {
    val state = rememberAppBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden || confirmSheetStateChange(it) },
        initialValue = initialValue,
    )
    LaunchedEffect(state) {
        if (isInitiallyVisible) state.show()
    }
    return state
}

/** AnimateStatus with one slot for each status: loading, error, unknown and success. */
@Composable
fun AnimateStatus(
    status: ProgressStatus,
    loading: @Composable BoxScope.() -> Unit = { },
    error: @Composable () -> Unit = { },
    unknown: @Composable () -> Unit = { },
    success: @Composable () -> Unit,
) = AnimateAppStatus(
    currentState = status,
    inProgressContent = loading,
    failureContent = unknown,
    errorContent = error,
    successContent = success,
)
