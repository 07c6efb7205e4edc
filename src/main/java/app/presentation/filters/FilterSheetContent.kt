/*
 * Wraps the account activity filters screen as a plain composable function object, sending its
 * close action to onDismiss and its applied Filter to onApply.
 */
package app.presentation.filters

import activity.Filter
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.activity.list.filters.AccountActivityFiltersScreen

internal class FilterSheetContent(
    private val onApply: (Filter) -> Unit,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AccountActivityFiltersScreen(
            closeFilters = onDismiss,
            applyFilters = onApply
        )
    }
}
