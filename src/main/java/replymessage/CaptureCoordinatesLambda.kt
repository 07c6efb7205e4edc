package replymessage

import androidx.compose.runtime.MutableState
import u1.o_2

/**
 * Keeps the value from the first callback only; set coordinatesState back to null to capture
 * again.
 */
private class CaptureCoordinatesLambda(
    private val coordinatesState: MutableState<o_2?>
) : (o_2) -> Unit {
    override fun invoke(it: o_2) {
        // only capture coordinates the first time
        if (coordinatesState.value == null) {
            coordinatesState.value = it.r()
        }
    }
}
