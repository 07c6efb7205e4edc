package app.ui.components

import r0.Composer

internal class SheetContentInvoker(
    private val host: z.h0_2,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
) : () -> Unit {
    override fun invoke() {
        val content = content
        val changed = changed
        // Content is wrapped in LazyItemContent with the stored changed value, then handed to host
        // after two null arguments.
        val composable = y0.b_2.c(
            true,
            1237094667,
            LazyItemContent(changed, content)
        )
        host.b(
            null,
            null,
            composable
        )
    }
}
