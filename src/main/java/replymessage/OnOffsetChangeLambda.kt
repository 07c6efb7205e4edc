/*
 * Scrolls the given ScrollState by each reported offset, launching a new coroutine on the supplied
 * scope for every call.
 */
package replymessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

private class OnOffsetChangeLambda(
    private val scrollState: ScrollState,
    private val scope: CoroutineScope
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        scope.launch {
            scrollState.scrollBy(it)
        }
    }
}
