/*
 * Picks the composable for a server-driven widget by its model type, and gives it a modifier that
 * pads it at the sides and either caps or fills its width. The callbacks pass down unchanged. Grid
 * and StackedValueWithLabel also get isTermDefinitionAvailable. A PrileLin asks
 * resolveListPosition, which PrileLinList backs with the function below, for its place among
 * neighbours of the same type.
 */
package nortefen.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nortefen.model.WidgetIdentity
import app.nortefen.model.toPrileLin
import app.nortefen.ui.AccountCell as AccountCellWidget
import app.nortefen.ui.ComparisonChartContent
import app.nortefen.ui.IconWithDetail as IconWithDetailWidget
import app.nortefen.ui.InfoCards as InfoCardsWidget
import app.nortefen.ui.StackContent
import app.nortefen.ui.renderGrid
import app.nortefen.ui.renderLinkToPopup
import app.nortefen.ui.renderStackedValueWithLabel
import app.nortefen.ui.renderText
import app.ui.components.ListPosition
import com.bralatro.mobile.android.invest.domain.nortefen.model.AccountCell
import com.bralatro.mobile.android.invest.domain.nortefen.model.Button
import com.bralatro.mobile.android.invest.domain.nortefen.model.ComparisonChart
import com.bralatro.mobile.android.invest.domain.nortefen.model.Grid
import com.bralatro.mobile.android.invest.domain.nortefen.model.IconWithDetail
import com.bralatro.mobile.android.invest.domain.nortefen.model.InfoCards
import com.bralatro.mobile.android.invest.domain.nortefen.model.LinkToPopup
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.domain.nortefen.model.Stack
import com.bralatro.mobile.android.invest.domain.nortefen.model.StackedValueWithLabel
import com.bralatro.mobile.android.invest.domain.nortefen.model.Text

/**
 * Draws one server-driven widget with the composable for its model. A row caps each element at
 * maxWidth; unknown widget kinds draw nothing.
 */
@Composable
internal fun WidgetElement(
    widget: WidgetIdentity,
    modifier: Modifier = Modifier,
    maxWidth: Float? = null,
    horizontalOutlinePadding: Float = 0f,
    openDestination: (String) -> Unit = {},
    dismiss: (String) -> Unit = {},
    resolveListPosition: (widgetType: String) -> ListPosition = { ListPosition.SINGLE },
    isTermDefinitionAvailable: (id: String) -> Boolean = { false },
) {
    // Padding comes first, so the width rule below applies inside it: maxWidth 200 with padding 16
    // gives up to 200 dp of content and up to 232 dp in all.
    val padded = modifier.padding(horizontal = horizontalOutlinePadding.dp)
    // With no maxWidth, the element fills whatever width is left after the side padding.
    val elementModifier = if (maxWidth != null) padded.widthIn(max = maxWidth.dp) else padded.fillMaxWidth()
    // The first matching branch wins, so PrileLin, checked last, only gets widgets that no earlier
    // type matched. Button is drawn as a PrileLin entry built by toPrileLin, with dismiss as its
    // onClick. InfoCards ignores the first callback argument and opens only the url.
    when (widget) {
        is AccountCell -> AccountCellWidget(elementModifier, widget, openDestination)
        is Button -> PrileLinEntry(elementModifier, widget.toPrileLin(), openDestination, onClick = dismiss)
        is ComparisonChart -> ComparisonChartContent(elementModifier, widget)
        is Grid -> renderGrid(elementModifier, widget, openDestination, dismiss, isTermDefinitionAvailable)
        is IconWithDetail -> IconWithDetailWidget(elementModifier, widget)
        is InfoCards -> InfoCardsWidget(elementModifier, widget) { _, url -> openDestination(url) }
        is LinkToPopup -> renderLinkToPopup(elementModifier, widget, openDestination)
        is Stack -> StackContent(elementModifier, widget, openDestination, dismiss)
        is StackedValueWithLabel ->
            renderStackedValueWithLabel(elementModifier, widget, isTermDefinitionAvailable, openDestination)
        is Text -> renderText(elementModifier, widget)
        is PrileLin -> RenderPrileLin(elementModifier, widget, resolveListPosition(widget.type), openDestination)
    }
}

/** Where the element at index sits in the run of neighbouring elements of the same type. */
internal fun resolveListPosition(index: Int, widgetType: String, elements: List<WidgetIdentity>): ListPosition {
    // Counts the elements directly before index whose type equals widgetType, stopping at the
    // first one that differs.
    val before = elements.subList(0, index).takeLastWhile { it.type == widgetType }.size
    // Counts the same-typed run directly after index. For the last index the sublist is empty, so
    // the count is 0. An index outside 0 until size makes subList throw.
    val after = elements.subList(index + 1, elements.size).takeWhile { it.type == widgetType }.size
    // The first count is the element's zero-based place in the run, and the run length includes
    // the element itself. For types [a,b,b,b,c] at index 2 with type b: before 1, after 1, so
    // from(1, 3).
    return ListPosition.from(before, before + 1 + after)
}
