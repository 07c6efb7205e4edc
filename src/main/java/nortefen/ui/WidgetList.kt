package nortefen.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nortefen.model.WidgetIdentity
import com.bralatro.mobile.android.invest.domain.nortefen.model.Placeholder
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.domain.nortefen.model.WidgetProperty
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionViewModel

/**
 * The widgets of a template in a column (on the page that scrolls): each is drawn by [WidgetElement], padded at the
 * sides by [contentPaddingBuilder] and spaced from the one above by [alignmentBuilder]; links open
 * through [openDestination], and a widget's term that info-popup.json defines through [showTermDefinition]; the
 * "fundManagerBios" widget pages through its managers, a tap opening one's biography through [showManagerBio]; a
 * placeholder is drawn by [placeholderWidgetBuilder] from its id and properties.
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
    val definitions by hiltViewModel<TermDefinitionViewModel>().definitions.collectAsStateWithLifecycle()
    val hasTermDefinition = remember(definitions) { TermDefinitionExists(mutableStateOf(definitions)) }
    widgetList.forEachIndexed { index, widget ->
        Column(Modifier.padding(top = if (index > 0) alignmentBuilder(widget) else alignmentBuilder(widget) / 2)) {
            if (widget is PrileLin && widget.type == "fundManagerBios") showPropertyPager(prileLin = widget, showManagerBio = showManagerBio)
            else if (widget is Placeholder) placeholderWidgetBuilder(widget.id, widget.properties.orEmpty())
            else WidgetElement(
                widget = widget,
                horizontalOutlinePadding = contentPaddingBuilder(widget).value,
                openDestination = { if (hasTermDefinition(it)) showTermDefinition(it) else openDestination(it) },
                resolveListPosition = { type -> resolveListPosition(index, type, widgetList) },
                isTermDefinitionAvailable = hasTermDefinition,
            )
        }
    }
}
