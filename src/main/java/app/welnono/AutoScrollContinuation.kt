package app.welnono

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After a 250 ms pause, scrolls the form as far as it goes, to the end of its content.
 */
fun AutoScrollContinuation(scrollState: ScrollState): suspend CoroutineScope.() -> Unit = {
    delay(250L)
    scrollState.animateScrollBy(Float.MAX_VALUE)
}
