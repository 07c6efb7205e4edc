package replymessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u.b2_2
import v.c

private class OnOffsetChangeLambda(
    private val scrollState: b2_2,
    private val scope: CoroutineScope
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        // Each offset change starts its own coroutine in scope, and earlier ones are not
        // cancelled.
        scope.launch {
            scrollState.c(it)
        }
    }
}
