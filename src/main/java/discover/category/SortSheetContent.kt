package discover.category

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import app.dispatch.ComposeUtils
import kotlin.jvm.functions.Function2

/**
 * Defers SortChip as a composable lambda. The changed value passed to invoke is ignored in favour
 * of the captured flags.
 */
class SortSheetContent(
    private val title: String,
    private val enabled: Boolean,
    private val sheetState: SheetState,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 on changedFlags before updateChangedFlags is the only change made to the
        // captured flags.
        SortChip(
            title = title,
            enabled = enabled,
            sheetState = sheetState,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            composer = composer,
            changed = ComposeUtils.updateChangedFlags(changedFlags or 1)
        )
    }
}
