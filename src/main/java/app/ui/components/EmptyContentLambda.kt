/*
 * A composable block that takes a composer and an int and emits nothing.
 */
package app.ui.components

import androidx.compose.runtime.Composer

object EmptyContentLambda : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Intentionally left blank.
    }
}
