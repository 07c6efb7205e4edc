package discover.category

import androidx.compose.runtime.Composable
import z.c_2

/**
 * Object properties keep one lambda instance shared by every caller.
 */
object ComposableLambdas {
    // Renders nothing
    val emptyStateContent: @Composable c_2.() -> Unit = {}

    // Renders nothing
    val loadingContent: @Composable c_2.() -> Unit = {}
}
