package app.orderticket

import f1.h_2
import f1.p_2
import kotlinx.coroutines.CoroutineScope

// Effect Handling
internal class NumericInputEffect(
    val isFocused: Boolean,
    val focusManager: h_2,
    val keyboardController: p_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Exactly one of the two calls runs, chosen by isFocused as captured at construction.
        if (isFocused) {
            focusManager.m(false)
        } else {
            keyboardController.a()
        }
    }
}
