/*
 * Callback that asks the held NavController to navigate up and discards the Boolean it returns.
 */
package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function0

class NavigateUpReference4(
    private val navigator: androidx.navigation.NavController,
) : Function0<Unit> {
    override fun invoke() {
        navigator.navigateUp()
    }
}
