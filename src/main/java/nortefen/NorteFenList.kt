package nortefen

import androidx.compose.foundation.layout.Arrangement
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
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        widgets.forEach { widget ->
            if (widget is Placeholder) {
                placeholderContent?.invoke(widget.id, widget.properties.orEmpty())
            } else {
                NorteFen(widgets = listOf(widget), openDestination = onDestination, dismissWidget = dismissWidget)
            }
        }
    }
}
