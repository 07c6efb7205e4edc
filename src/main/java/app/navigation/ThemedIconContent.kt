/*
 * Composable icon slot for a navigation item. It draws selectedIconRes when selected and iconRes
 * otherwise, with a null content description.
 */
package app.navigation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class ThemedIconContent(
    private val selected: Boolean,
    private val state: NavItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        run {
                val iconData = if (selected) state.selectedIconRes else state.iconRes
                Icon(painterResource(iconData), null)
        }
    }
}
