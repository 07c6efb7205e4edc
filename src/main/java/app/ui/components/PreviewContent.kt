package app.ui.components

import androidx.compose.material3.o_2
import androidx.compose.runtime.Composable
import h1.b0_2
import j0.q0_2

/**
 * Holds a single lambda instance that every caller shares.
 */
object PreviewContent {

    /**
     * Shared composable content drawn in the theme color at 40% alpha.
     */
    val contentLambda: @Composable () -> Unit = {
        val color = b0_2.b(q0_2.a_5.current.c(), 0.4f)
        o_2.a(
          color = color,
        )
    }
}
