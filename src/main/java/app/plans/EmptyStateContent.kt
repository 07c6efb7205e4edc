/*
 * Holds a composable that draws the outlined Info icon through one shared IconContent instance.
 */
package app.plans

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable

object EmptyStateContent {

    @JvmField
    val content: @Composable () -> Unit =
        {
            IconContent.INSTANCE()
        }

    class IconContent {
        @Composable
        operator fun invoke() {
                // The null content description gives the icon no accessibility label, so screen
                // readers treat it as decorative.
                Icon(
                    Icons.Outlined.Info,
                    null,
                )
        }

        companion object {
            @JvmField
            val INSTANCE = IconContent()
        }

    }

}
