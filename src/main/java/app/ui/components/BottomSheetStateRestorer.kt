package app.ui.components

import androidx.compose.material3.n7_2
import androidx.compose.material3.o7_2
import kotlinx.coroutines.CoroutineScope

/**
 * Rebuilds a BottomSheetState from a saved o7_2 value, reusing the same skip flag, change check
 * and scope.
 */
class BottomSheetStateRestorer(
    private val skipPartiallyExpanded: Boolean,
    private val confirmValueChange: (o7_2) -> Boolean,
    private val scope: CoroutineScope,
) : (o7_2) -> BottomSheetState {
    override fun invoke(savedValue: o7_2) = BottomSheetState(
        sheetState = n7_2(skipPartiallyExpanded, savedValue, confirmValueChange, false),
        coroutineScope = scope
    )
}
