/*
 * Captures the arguments for a call to XAxisLabels, so the call can be run later as a composable
 * function of a Composer and changed flags.
 */
package nortefen.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import app.compose.invokeComposable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

class WidgetListLambda(
    val labels: List<String>,
    val variant: Int,
    val modifier: Modifier,
    val extra: Int?,
    val changedBits: Int,
    val defaultBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The incoming changed value is ignored. The flags come from the stored changedBits with
        // the lowest bit forced on, then pass through updateChangedFlags.
        val flags = this.changedBits or 1
        invokeComposable(composer, updateChangedFlags(flags)) { XAxisLabels(
            labels,
            variant,
            modifier,
            extra,
        ) }
    }
}
