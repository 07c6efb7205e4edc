/*
 * Lays out server-driven widgets in a column, spacing each with the mappers. Placeholders go to
 * the caller's slot, and every other widget goes to the shared renderer, one at a time.
 */
package nortefen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nortefen.model.WidgetIdentity
import com.bralatro.mobile.android.invest.domain.nortefen.model.Placeholder
import com.bralatro.mobile.android.invest.domain.nortefen.model.WidgetProperty
import nortefen.ui.NorteFen

/**
 * The server-driven widgets of a screen; each placeholder widget is drawn by [placeholderContent]
 * with its id and properties, the other widgets by the widget list.
 */
@Composable
fun NorteFenList(
    modifier: Modifier = Modifier,
    widgets: List<WidgetIdentity>,
    placeholderContent: (@Composable (String, List<WidgetProperty>) -> Unit)? = null,
    dismissWidget: (String) -> Unit = {},
    onRefresh: () -> Unit = {},
    onDestination: (String) -> Unit = {},
    isLoading: () -> Boolean = { false },
    templatePaddingMapper: (WidgetIdentity) -> Dp = { 0.dp },
    contentTypeSpacingMapper: (Int, WidgetIdentity) -> Dp = { _, _ -> 16.dp },
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The first widget gets no top gap; each later widget uses contentTypeSpacingMapper, which
        // defaults to 16 dp.
        widgets.forEachIndexed { index, widget ->
            val top = if (index == 0) 0.dp else contentTypeSpacingMapper(index, widget)
            // The end padding comes per widget from templatePaddingMapper, which defaults to 0 dp.
            Box(modifier = Modifier.padding(top = top, end = templatePaddingMapper(widget))) {
                if (widget is Placeholder) {
                    // Without placeholderContent, a placeholder draws nothing but still takes its
                    // padded slot.
                    placeholderContent?.invoke(widget.id, widget.properties.orEmpty())
                } else {
                    // Passing one widget per call lets this loop give each widget its own spacing.
                    NorteFen(widgets = listOf(widget), openDestination = onDestination, dismissWidget = dismissWidget)
                }
            }
        }
    }
}
