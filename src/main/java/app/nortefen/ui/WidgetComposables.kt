/*
 * Lays out a stack of widgets as a horizontal lazy row or a vertical column. PrileLinContent fills
 * in defaults, turns a PrileLin into a Stack and hands it to StackContent. StackContent builds the
 * background shape and padding, chooses the spacing, and dispatches on direction to showElementRow
 * or showElementList. Both leaf composables draw each element with WidgetElement and forward the
 * navigation and dismiss callbacks. Only the column also passes a resolver for each position.
 */
package app.nortefen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import presentation.util.orZero
import app.nortefen.model.Orientation
import app.nortefen.model.WidgetIdentity
import app.nortefen.model.WidgetSection
import app.sizing.toDp
import theme.parseColor
import app.ui.components.cardCornerRadius
import app.ui.components.clickableCardCornerRadius
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.domain.nortefen.model.Stack
import nortefen.ui.WidgetElement
import nortefen.ui.resolveListPosition

/**
 * Each item is given the screen width minus both side paddings as its maximum width, and the stack
 * spacing as its outline padding.
 */
@Composable
fun showElementRow(
    modifier: Modifier = Modifier,
    elements: List<WidgetIdentity>,
    scrollable: Boolean,
    spacing: Float,
    openDestination: (String) -> Unit,
    dismiss: (String) -> Unit,
) {
    // The same value sets the row's content padding and the width subtraction below, so changing
    // it keeps the two in step.
    val horizontalItemPadding = 16f
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // For example, a 360 dp screen gives 360 - 32 = 328 as each item's maximum width.
    val screenWidthMinusPadding = screenWidthDp - (2 * horizontalItemPadding)
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = horizontalItemPadding.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
        // Scrolling only makes sense when there is more than one element.
        userScrollEnabled = scrollable && elements.size > 1,
    ) {
        // The key is the id followed by the index, the reverse of the grid's IdSumFunction, so id
        // "cash" at index 2 gives "cash2". Using the type as content type lets the row reuse
        // compositions only between items of the same type.
        itemsIndexed(
            items = elements,
            key = { index, item ->
                item.id + index
            },
            contentType = { index, item ->
                item.type
            },
            itemContent = { index, item ->
                WidgetElement(
                    widget = item,
                    maxWidth = screenWidthMinusPadding,
                    horizontalOutlinePadding = spacing,
                    openDestination = openDestination,
                    dismiss = dismiss,
                )
            }
        )
    }
}

/**
 * A missing direction becomes horizontal and missing elements become an empty list. Padding is
 * always null, so StackContent adds no inner padding for this path.
 */
@Composable
fun PrileLinContent(
    modifier: Modifier = Modifier,
    prileLin: PrileLin,
    openDestination: (String) -> Unit,
    dismiss: (String) -> Unit,
) {
    val stack = Stack(
        type = prileLin.type,
        stackDirection = prileLin.stackDirection ?: Orientation.HORIZONTAL,
        spacing = prileLin.spacing.orZero(),
        elements = prileLin.elements ?: emptyList(),
        scrollable = prileLin.scrollable,
        color = prileLin.color,
        padding = null,
        cornerRadius = prileLin.cornerRadius,
    )
    StackContent(
        modifier = modifier,
        stack = stack,
        openDestination = openDestination,
        dismiss = dismiss
    )
}

@Composable
fun StackContent(
    modifier: Modifier = Modifier,
    stack: Stack,
    openDestination: (String) -> Unit,
    dismiss: (String) -> Unit = {},
) {
    val backgroundColor = stack.color?.parseColor() ?: Color.Unspecified
    val cornerRadius = stack.cornerRadius
    // cornerRadius holds a WidgetSection rather than a number. The when has no else branch, so a
    // new WidgetSection value will not compile until it gets a shape here.
    val widgetShape = when (cornerRadius) {
        WidgetSection.CONTROLS -> CircleShape
        WidgetSection.INNER -> RoundedCornerShape(cardCornerRadius())
        WidgetSection.OUTER -> RoundedCornerShape(clickableCardCornerRadius())
        null -> RectangleShape
    }
    val padding = stack.padding
    // Background comes before padding in the chain, so the colour and shape cover the padded area
    // too.
    val modifierWithPadding = modifier.background(backgroundColor, widgetShape).then(
        if (padding != null) Modifier.padding(
            start = padding.left.toDp().dp,
            top = padding.top.toDp().dp,
            end = padding.right.toDp().dp,
            bottom = padding.bottom.toDp().dp,
        ) else Modifier
    )
    // Zero or negative spacing falls back to 8, so 0 gives 8 while 12 stays 12.
    val spacing = if (stack.spacing > 0) {
        stack.spacing.toFloat()
    } else {
        8f
    }
    // Any other direction value draws nothing.
    when (stack.stackDirection) {
        Orientation.HORIZONTAL -> {
            // A null scrollable counts as false. Even when it is true, the row scrolls only with
            // more than one element.
            showElementRow(
                modifier = modifierWithPadding,
                elements = stack.elements,
                scrollable = stack.scrollable ?: false,
                spacing = spacing,
                openDestination = openDestination,
                dismiss = dismiss,
            )
        }

        Orientation.VERTICAL -> {
            // The scrollable flag is not passed here, so it has no effect on vertical stacks.
            showElementList(
                modifier = modifierWithPadding,
                elements = stack.elements,
                spacing = spacing,
                openDestination = openDestination,
                dismiss = dismiss,
            )
        }

        else -> {}
    }
}

@Composable
fun showElementList(
    modifier: Modifier = Modifier,
    elements: List<WidgetIdentity>,
    spacing: Float,
    openDestination: (String) -> Unit,
    dismiss: (String) -> Unit,
) {
    // Unlike the lazy row, this column composes every element at once.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(space = spacing.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each element gets zero outline padding and a resolver that calls resolveListPosition
        // with the element's index, the requested widget type and the whole list.
        elements.forEachIndexed { index, item ->
            WidgetElement(
                widget = item,
                horizontalOutlinePadding = 0f,
                openDestination = openDestination,
                resolveListPosition = { widgetType ->
                    resolveListPosition(index, widgetType, elements)
                },
                dismiss = dismiss,
            )
        }
    }
}
