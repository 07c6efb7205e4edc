package nortefen.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.nortefen.model.WidgetIdentity
import com.bralatro.mobile.android.invest.domain.nortefen.model.WidgetProperty

/**
 * The widgets of a template in a column (on the page that scrolls): each is drawn by [WidgetElement], padded at the
 * sides by [contentPaddingBuilder] and spaced from the one above by [alignmentBuilder]; links open
 * through [openDestination].
 */
@Composable
fun PrileLinList(
    modifier: Modifier,
    widgetList: List<WidgetIdentity>,
    placeholderWidgetBuilder: @Composable (String, List<WidgetProperty>) -> Unit,
    contentPaddingBuilder: (WidgetIdentity) -> Dp,
    alignmentBuilder: (WidgetIdentity) -> Dp,
    showTermDefinition: (termId: String) -> Unit,
    openDestination: (String) -> Unit,
    showManagerBio: (fundManagerName: String, fundManagerBio: String) -> Unit,
) = Column(modifier = modifier) {
    widgetList.forEachIndexed { index, widget ->
        Column(Modifier.padding(top = if (index > 0) alignmentBuilder(widget) else alignmentBuilder(widget) / 2)) {
            WidgetElement(
                widget = widget,
                horizontalOutlinePadding = contentPaddingBuilder(widget).value,
                openDestination = openDestination,
                resolveListPosition = { type -> resolveListPosition(index, type, widgetList) },
            )
        }
    }
}
