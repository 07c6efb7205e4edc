package nortefen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nortefen.model.WidgetIdentity
import app.nortefen.ui.showElementList

/** The server-driven widgets of a screen, one under another. */
@Composable
fun NorteFen(
    modifier: Modifier = Modifier,
    widgets: List<WidgetIdentity>,
    openDestination: (String) -> Unit = {},
    dismissWidget: (String) -> Unit = {},
) = showElementList(
    modifier = modifier,
    elements = widgets,
    spacing = 16f,
    openDestination = openDestination,
    dismiss = dismissWidget,
)
