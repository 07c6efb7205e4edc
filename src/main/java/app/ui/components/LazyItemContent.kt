package app.ui.components

import r0.Composer

internal class LazyItemContent(
    private val changed: Int,
    private val content: (Composer, Int) -> Unit,
) : (z.c_2, Composer, Int) -> Unit {
    override fun invoke(item: z.c_2, composer: Composer, itemChanged: Int) {
        // Nothing changed and the composer may skip: reuse the previous content.
        if ((itemChanged and 0x51) == 16 && composer.s()) {
            composer.y()
            return
        }

        // These bits of the stored changed value become content's changed flags; itemChanged is
        // used only for the skip check.
        val contentChanged = changed shr 27 and 0xe
        content(composer, contentChanged)
    }
}
