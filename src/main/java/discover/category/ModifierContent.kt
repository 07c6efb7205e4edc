/*
 * Wraps a LoadingIndicator call with the stored modifier as a function object that takes a
 * Composer and change flags.
 */
package discover.category

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable
import app.compose.updateChangedFlags
import kotlin.jvm.functions.Function2

class ModifierContent(
    private val modifier: Modifier,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags come from the stored changedFlags with the lowest bit set, not from the changed
        // argument.
        invokeComposable(composer, updateChangedFlags(changedFlags or 1)) { LoadingIndicator(
            modifier = modifier,
        ) }
    }
}
