/*
 * Serves as a text-change callback that stores the new text and then opens the bottom sheet.
 */
package solredor

import app.ui.components.BottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SolreDorTextChangeHandler(
    private val textState: MutableState<String>,
    private val presenter: BottomSheetState,
    private val scope: CoroutineScope,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The text is written synchronously before the launch, so it is already set when show
        // starts.
        textState.value = it
        // Launches show for every change, even when the sheet is already visible.
        scope.launch {
            presenter.show()
        }
    }
}
