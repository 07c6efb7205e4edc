/*
 * Holds one shared composable lambda for a RowScope slot. It draws a collapsed ExpandableArrowIcon
 * with 8 dp start padding, and StyledButtonLambdas exposes the single instance for callers to
 * reuse.
 */
package nortefen.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ExpandableArrowIcon
import app.compose.invokeComposable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function3

object StyledButtonLambdas {
    val styledButtonContent: ComposableLambda =
        composableLambdaInstance(1966177024, false, StyledButtonContentLambda)
}

private object StyledButtonContentLambda : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Draws the icon unless two things are both true: the changed bits masked with 0x51 equal
        // 0x10, and the composer is skipping. In that case skipToGroupEnd keeps the previously
        // composed content instead.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            invokeComposable(composer, 54) { ExpandableArrowIcon(
                modifier = Modifier.padding(start = 8.dp),
                expanded = false,
            ) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
