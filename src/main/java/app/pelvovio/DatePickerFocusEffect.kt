/*
 * Keeps keyboard focus in step with a Material3 date picker's display mode. It watches the mode as
 * a flow, waits briefly after each change, then requests or frees focus on the given requester.
 * The call suspends for as long as its coroutine runs.
 */
package app.pelvovio

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalMaterial3Api::class)
object DatePickerFocusEffect {
    suspend operator fun invoke(pickerState: DatePickerState, focusRequester: FocusRequester) {
        // snapshotFlow emits the current mode first, then only when the mode changes.
        snapshotFlow { pickerState.displayMode }
            .onEach { delay(100) }
            .collect(
                object : FlowCollector<DisplayMode> {
                    override suspend fun emit(value: DisplayMode) {
                        // Focus the text input in input mode, release focus otherwise
                        if (value == DisplayMode.Input) {
                            focusRequester.requestFocus()
                        } else {
                            focusRequester.freeFocus()
                        }
                    }
                }
            )
    }
}
