/*
 * Runs tap detection in the given pointer input scope and stays suspended while detection is
 * active, flipping the shared visibility state that the dropdown and close actions set to false.
 */
package evtalia

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Each tap toggles the attachment's action menu.
suspend fun AttachmentItemLaunchedEffect(scope: PointerInputScope, visibleState: MutableState<Boolean>) = scope.detectTapGestures {
    visibleState.value = !visibleState.value
}
