package app.ui.components

import androidx.compose.material3.ha_2
import androidx.compose.runtime.Composable

/**
 * Renders nothing and ignores its argument.
 */
object EmptyItemSlot : @Composable (ha_2) -> Unit {
    @Composable
    override fun invoke(bottomSheet: ha_2) {
    }
}
