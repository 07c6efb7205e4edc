/*
 * Content for the list's trailing row, driven by a view state holder. On each composition it
 * converts the state with toUiState and chooses between a repeated placeholder row and a
 * LoadingIndicator, depending on whether the product list is empty.
 */
package discover.category

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.skeleton.repeatedRow

public class EmptyStateContent(
    private val categoriesState: State<DiscoverCategoryViewState>
) {
    // Placeholder rows while there are no products yet, otherwise a loading indicator
    @Composable
    public operator fun LazyItemScope.invoke() {
        val state = categoriesState.toUiState()
        if (state.products.isEmpty()) {
            repeatedRow(Modifier.fillMaxWidth(), 10, 0.0f)
        } else {
            LoadingIndicator(Modifier.fillMaxWidth())
        }
    }
}
