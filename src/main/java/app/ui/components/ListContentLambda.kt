/*
 * A composable block that takes a list, a composer and an int and emits nothing.
 */
package app.ui.components

import androidx.compose.runtime.Composer

object ListContentLambda : Function3<List<Any?>, Composer, Int, Unit> {
    override fun invoke(p1: List<Any?>, p2: Composer, p3: Int) {
        // Intentionally left blank.
    }
}
