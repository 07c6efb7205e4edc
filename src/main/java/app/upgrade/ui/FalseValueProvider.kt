package app.upgrade.ui

import androidx.activity.a0_2
import androidx.compose.runtime.MutableState

internal object FalseValueProvider : () -> MutableState<Boolean> {
    /**
     * Returns a MutableState<Boolean> built from false on every call.
     */
    override fun invoke() = a0_2.y(false)
}
