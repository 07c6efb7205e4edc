package app.welnono

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchScrollCoroutine(
  val scrollState: ScrollState,
  val scope: CoroutineScope
) : () -> Unit {
  override fun invoke() {
    // Each call launches a separate coroutine, which is cancelled along with the scope.
    scope.launch {
      // Scrolling starts only after a fixed 250 ms pause.
      delay(250L)
      // Scrolls as far as possible, i.e. to the end of the content.
      scrollState.animateScrollBy(Float.MAX_VALUE)
    }
  }
}
