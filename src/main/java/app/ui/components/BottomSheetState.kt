/*
 * Wraps a Material 3 SheetState with a separate Compose flag, visibleState, and drives both from
 * show and hide on the given coroutine scope. The sheetState helper builds the underlying state
 * with thresholds scaled by the system display density.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import android.content.res.Resources
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BottomSheetState(
    val sheetState: SheetState,
    val coroutineScope: CoroutineScope
) {
    val visibleState = mutableStateOf(sheetState.isVisible)
    val isVisible get() = sheetState.isVisible
    fun show() {
        // The flag turns true at once, while the sheet animation starts only 100 ms later.
        visibleState.value = true
        coroutineScope.launch {
            delay(100)
            sheetState.show()
        }
    }

    fun hide() {
        coroutineScope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            if (!sheetState.isVisible)
                visibleState.value = false
        }
    }
}

/**
 * This is read on each access, so thresholds follow the current system density; with density 2.0
 * the 56dp threshold becomes 112 px.
 */
private val density get() = Resources.getSystem().displayMetrics.density

/** A sheet state with Material's default thresholds (56dp to settle, 125dp/s to fling). */
internal fun sheetState(
    skipPartiallyExpanded: Boolean,
    initialValue: SheetValue,
    confirmValueChange: (SheetValue) -> Boolean,
    skipHiddenState: Boolean,
) = SheetState(skipPartiallyExpanded, { 56 * density }, { 125 * density }, initialValue, confirmValueChange, skipHiddenState)
