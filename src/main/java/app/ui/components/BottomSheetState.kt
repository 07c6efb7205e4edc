package app.ui.components

import androidx.activity.a0_2
import androidx.compose.material3.n7_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BottomSheetState(
    val sheetState: n7_2,
    val coroutineScope: CoroutineScope
) {
    val visibleState = a0_2.y(sheetState.b())
    val isVisible get() = sheetState.b()
    fun show() {
        visibleState.value = true
        coroutineScope.launch {
            // The sheet's d() call runs 100 ms after visibleState turns true.
            delay(100)
            sheetState.d()
        }
    }

    fun hide() {
        coroutineScope.launch {
            sheetState.a()
        }.invokeOnCompletion {
            // Runs even if the launch is cancelled; visibleState stays true while the sheet still
            // reports visible.
            if (!sheetState.b())
                visibleState.value = false
        }
    }
}
