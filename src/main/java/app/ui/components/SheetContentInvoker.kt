/*
 * When invoked, adds one item to the LazyListScope host whose body is content wrapped as a tracked
 * composable lambda, with change bits forwarded through LazyItemContent.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal class SheetContentInvoker(
    private val host: LazyListScope,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
) : () -> Unit {
    override fun invoke() {
        val content = content
        val changed = changed
        val composable = composableLambdaInstance(
            1237094667,
            true,
            LazyItemContent(changed, content)
        )
        // The two nulls are the key and content type, so the item is identified by its position
        // alone.
        host.item(
            null,
            null,
            composable as @Composable LazyItemScope.() -> Unit
        )
    }
}
