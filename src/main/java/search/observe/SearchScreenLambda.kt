package search.observe

import androidx.compose.runtime.Composer

/**
 * Wraps SearchScreen; the composer and flag arguments go unused.
 */
class SearchScreenLambda(
    private val onBack: () -> Unit,
    private val onQueryChange: (String) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        SearchScreen(onBack, onQueryChange)
    }

}
