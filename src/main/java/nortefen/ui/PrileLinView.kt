package nortefen.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.nortefen.ui.IconWithOverlay
import app.ui.components.Button
import app.ui.components.TextButton
import app.ui.components.clickableCardCornerRadius
import app.ui.components.toTintFilter
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.domain.nortefen.model.Sheet
import extensions.isDefined
import theme.ColorScheme
import theme.brandedIconTint
import theme.cardIconTint
import theme.defaultIconTint

@Composable
fun RenderPrileLin(
    modifier: Modifier,
    prileLin: PrileLin,
    onSheetClick: ((Sheet) -> Unit)?,
    openDestination: (String) -> Unit,
    onClick: ((String) -> Unit)?,
) {
    // A null style is treated as PRIMARY here. PrileLinCard reads widget.style directly, so
    // there a null style falls to its else branch.
    val style = prileLin.style ?: ButtonStyle.PRIMARY
    // The card colour scheme applies only to CARD widgets while the system is in dark theme.
    val isCardColor = (style == ButtonStyle.CARD) && isSystemInDarkTheme()
    // A named icon is resolved against the icon host; otherwise the widget's own icon URL is used.
    val iconUrl = prileLin.icon?.let { "https://invest.example/assets/widgets/icons/$it.png" }
        ?: prileLin.iconUrl

    ColorScheme(isCardColor) {
        Button(
            buttonStyle = style,
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(clickableCardCornerRadius()),
            enabled = (prileLin.disabled ?: false).not(),
            contentPadding = PaddingValues(0.dp),
            onClick = {
                if (prileLin.sheet.isDefined()) {
                    // A defined sheet takes precedence over url. If onSheetClick is null, the
                    // click does nothing even when a url is set.
                    onSheetClick?.invoke(prileLin.sheet)
                } else {
                    // With neither a sheet nor a url, the click has no effect.
                    prileLin.url?.let(openDestination)
                }
            },
            content = { PrileLinCard(iconUrl, prileLin, onClick) }
        )
    }
}

@Composable
fun PrileLinCard(
    iconUrl: String?,
    widget: PrileLin,
    onClick: ((id: String) -> Unit)?
) {
    val iconSize = 44
    val dismissIconPadding = 12
    val horizontalPadding = 16
    // TERTIARY yields no tint colour, and that null is passed on to toTintFilter.
    val containerColor = when (widget.style) {
        ButtonStyle.PRIMARY,
        ButtonStyle.GHOST -> MaterialTheme.colors.secondary

        ButtonStyle.TERTIARY -> null
        ButtonStyle.BRANDED -> MaterialTheme.colors.brandedIconTint()
        ButtonStyle.CARD -> MaterialTheme.colors.cardIconTint()
        else -> MaterialTheme.colors.defaultIconTint()
    }
    // Shared by the Row and the dismiss button, so both stay top-aligned.
    val contentAlignment = Alignment.Top

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = contentAlignment
    ) {
        // Top padding of 16 matches the text column's vertical padding, so the icon and label
        // start at the same height.
        IconWithOverlay(
            modifier = Modifier
                .padding(start = dismissIconPadding.dp, top = horizontalPadding.dp)
                .size(iconSize.dp),
            iconUrl = iconUrl,
            overlayUrl = widget.iconOverlayUrl,
            tintFilter = toTintFilter(containerColor)
        )
        // CenterVertically overrides the Row's Top alignment for this column only. It takes 85% of
        // the width left after the icon.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(vertical = horizontalPadding.dp)
                .fillMaxWidth(0.85f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null label or footer still renders an empty Text, so the column keeps its spacing.
            Text(
                text = widget.label.orEmpty(),
                color = widgetContentColor(widget),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1,
            )
            Text(
                text = widget.footer.orEmpty(),
                color = widgetContentColor(widget),
                style = MaterialTheme.typography.body2
            )
        }
        // Pushes the dismiss button to the end of the row.
        Spacer(Modifier.weight(1f, true))
        // Shown only when dismissable is explicitly true and a callback exists; the callback
        // receives widget.id.
        if (widget.dismissable == true && onClick.isDefined()) {
            IconButton(
                onClick = {
                    onClick(widget.id)
                },
                modifier = Modifier
                    .align(contentAlignment)
                    .padding(end = dismissIconPadding.dp),
                content = {
                    nortefen.ui.WidgetContentLambda()
                }
            )
        }
    }
}

@Composable
fun PrileLinEntry(
    modifier: Modifier = Modifier,
    prileLin: PrileLin,
    openDestination: (String) -> Unit = NoOpStringCallback,
    onSheetClick: ((Sheet) -> Unit)? = null,
    onClick: ((String) -> Unit)? = null,
) {
    val style = prileLin.style ?: ButtonStyle.PRIMARY
    // Only the label is left, so a plain TextButton is enough. The label itself may also be null.
    val hasNoContent = prileLin.icon == null &&
            prileLin.iconUrl == null &&
            prileLin.footer == null

    if (hasNoContent) {
        TextButton(
            modifier = modifier.fillMaxWidth(),
            buttonStyle = style,
            enabled = (prileLin.disabled ?: false).not(),
            text = prileLin.label.orEmpty(),
            onClick = {
                if (prileLin.sheet.isDefined()) {
                    onSheetClick?.invoke(prileLin.sheet)
                } else {
                    prileLin.url?.let(openDestination)
                }
            }
        )
    } else {
        RenderPrileLin(
            modifier = modifier,
            prileLin = prileLin,
            onSheetClick = onSheetClick,
            openDestination = openDestination,
            onClick = onClick
        )
    }
}

/**
 * Both texts use one colour for BRANDED widgets and another for every other style, including null.
 */
@Composable
fun widgetContentColor(widget: PrileLin) = if (widget.style == ButtonStyle.BRANDED) {
    MaterialTheme.colors.surface
} else {
    MaterialTheme.colors.onBackground
}
