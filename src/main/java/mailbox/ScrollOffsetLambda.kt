package mailbox

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * The state is read at each invoke; an offset of 12.4 gives IntOffset(0, -12).
 */
class ScrollOffsetLambda(private val offsetState: State<Float>) : (Density) -> IntOffset {
    override fun invoke(density: Density) =
        IntOffset(0, -offsetState.value.roundToInt())
}
