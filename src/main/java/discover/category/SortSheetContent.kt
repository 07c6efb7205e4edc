/*
 * Function object that draws a SortChip from its stored title and enabled flag. The stored confirm
 * callback becomes onSort and the dismiss callback becomes onNavigateUp.
 */
package discover.category

import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import app.compose.updateChangedFlags
import androidx.compose.material3.TopAppBarDefaults
import kotlin.jvm.functions.Function2

/**
 * The opt-in is required because SheetState belongs to the experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SortSheetContent(
    private val title: String,
    private val enabled: Boolean,
    private val sheetState: SheetState,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A pinned top-app-bar scroll behavior is obtained on each invocation and handed to
        // SortChip.
        invokeComposable(composer, updateChangedFlags(changedFlags or 1)) { SortChip(
            title = title,
            showSort = enabled,
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            onSort = onConfirm,
            onNavigateUp = onDismiss,
        ) }
    }
}
