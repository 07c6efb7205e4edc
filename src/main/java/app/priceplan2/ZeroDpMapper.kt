package app.priceplan2

import androidx.compose.ui.unit.Dp

/**
 * Tells whether the given offset is zero.
 */
internal object ZeroDpMapper : (Dp) -> Boolean {
    /**
     * Exact comparison with 0f, so any tiny nonzero offset returns false.
     */
    override fun invoke(param: Dp) = param.value == 0f
}
