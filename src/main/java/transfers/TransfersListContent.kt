package transfers

import androidx.compose.foundation.lazy.LazyListScope
import app.nortefen.model.WidgetIdentity

/** The transfers list content: placeholders while loading, the error with retry, or the widgets. */
internal class TransfersLazyContent(
    private val isLoading: Boolean,
    private val isError: Boolean,
    private val widgets: List<WidgetIdentity>,
    private val onRetry: () -> Unit,
    private val onClick: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.TransfersLazyContent(
        showPlaceholder = isError,
        showEmpty = isLoading,
        items = widgets,
        onRetry = onRetry,
        onClick = onClick
    )
}
