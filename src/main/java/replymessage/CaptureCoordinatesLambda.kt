/*
 * Stores the parent layout coordinates from the first layout callback in a shared Compose state;
 * later callbacks leave the stored value unchanged.
 */
package replymessage

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class CaptureCoordinatesLambda(
    private val coordinatesState: MutableState<LayoutCoordinates?>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // only capture coordinates the first time
        if (coordinatesState.value == null) {
            coordinatesState.value = it.parentLayoutCoordinates
        }
    }
}
