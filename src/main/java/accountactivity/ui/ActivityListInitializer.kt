/*
 * Each time it is invoked, adds ListComposables.spacerItemComposable as one item to the given
 * LazyListScope.
 */
package accountactivity.ui

import androidx.compose.foundation.lazy.LazyListScope

class ActivityListInitializer(
    private val lazyListScope: LazyListScope
) : () -> Unit {

    override fun invoke() {
        lazyListScope.item(content = ListComposables.spacerItemComposable)
    }
}
