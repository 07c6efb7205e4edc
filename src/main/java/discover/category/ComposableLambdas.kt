/*
 * No-op composable lambdas for lazy list item slots. Each is one stored instance shared by every
 * reference.
 */
package discover.category

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

object ComposableLambdas {
    // Renders nothing
    val emptyStateContent: @Composable LazyItemScope.() -> Unit = {}

    // Renders nothing
    val loadingContent: @Composable LazyItemScope.() -> Unit = {}
}
