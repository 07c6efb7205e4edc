package nortefen.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.nortefen.model.WidgetIdentity

/** One server-driven widget of a list, below the given top padding. */
@Composable
internal fun PrileLin(
    modifier: Modifier = Modifier,
    widget: WidgetIdentity,
    topPadding: Dp = 0.dp,
    onClick: (String) -> Unit,
) = WidgetElement(widget = widget, modifier = modifier.padding(top = topPadding), openDestination = onClick)
