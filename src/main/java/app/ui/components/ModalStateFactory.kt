package app.ui.components

import androidx.compose.material3.n7_2
import androidx.compose.material3.o7_2
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the sheet arguments so a state is built only when the factory is invoked.
 */
class ModalStateFactory(
    private val isEnabled: Boolean,
    private val initialState: o7_2,
    private val confirmStateChange: (o7_2) -> Boolean,
    private val skipPartial: Boolean,
    private val coroutineScope: CoroutineScope
) : () -> BottomSheetState {
    /**
     * Every call creates a new sheet state, always tied to the same coroutineScope.
     */
    override fun invoke(): BottomSheetState {
        val result = n7_2(isEnabled, initialState, confirmStateChange, skipPartial)
        return BottomSheetState(result, coroutineScope)
    }
}
