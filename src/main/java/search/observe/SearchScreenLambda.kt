/*
 * Wraps SearchScreen as a composable content lambda and passes the back and query callbacks
 * through unchanged.
 */
package search.observe

import androidx.compose.runtime.Composable

class SearchScreenLambda(
    private val onBack: () -> Unit,
    private val onQueryChange: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SearchScreen(onBack, onQueryChange)
    }

}
