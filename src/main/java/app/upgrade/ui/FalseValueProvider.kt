/*
 * Factory that returns a new Compose MutableState holding false on every call.
 */
package app.upgrade.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

internal object FalseValueProvider : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
