/*
 * Renders a PrileLin in one of two ways, chosen by whether it has an icon URL. With an icon it is
 * a tappable card with a header; without one it is a plain labeled text field. Both paths show the
 * same value line, built by private helpers that look up named entries in its properties list.
 * Those helpers also give a progress fraction and a status-based colour. Navigation goes through
 * openDestination with the item's url, and dismissal goes through onClick with the item's name,
 * which only the card path uses.
 */
package app.prilelin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.Card as ClickableCard
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import nortefen.ui.PropertyFormatter
import fields.LabeledTextField
import images.RemoteIcon
import theme.AppTheme
import theme.completedProgressColor
import theme.defaultProgressColor

@Composable
fun PrileLinView(
    modifier: Modifier = Modifier,
    prileLin: PrileLin,
    openDestination: (String) -> Unit,
    onClick: ((String) -> Unit)? = null
) {
    // A null or blank icon URL takes the plain field branch, where onClick is never used, so such
    // an item cannot be dismissed.
    val hasIcon = !prileLin.iconUrl.isNullOrBlank()
    if (hasIcon) {
        PrileLinContainer(
            modifier,
            prileLin,
            openDestination,
            onClick
        )
    } else {
        LabeledTextField(
            modifier = modifier,
            title = if (!prileLin.footer.isNullOrBlank()) {
                prileLin.label.orEmpty()
            } else {
                ""
            },
            label = prileLin.footer ?: prileLin.label ?: "",
            value = prileLin.getAmountText(),
            valueColor = prileLin.getProgressText(),
            progress = prileLin.getPercentProgress(),
            progressColor = prileLin.getProgressColor(),
            url = prileLin.url,
            openDestination = openDestination
        )
    }
}

@Composable
private fun PrileLinContainer(
    modifier: Modifier = Modifier,
    widget: PrileLin,
    openDestination: (String) -> Unit,
    onClick: ((String)->Unit)?,
) {
    // Tapping anywhere on the card opens the item's url; a null url makes the tap do nothing.
    ClickableCard(
        modifier = modifier.fillMaxWidth(),
        onClick = {
            widget.url?.let { openDestination(it) }
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is always drawn in the light theme
            AppTheme(false) {
                // Reading the colour scheme inside the AppTheme block picks up the light scheme's
                // surface, onSurface and primary colours.
                val colorScheme = MaterialTheme.colorScheme
                // The Box lets the close icon sit over the top-end corner of the header row
                // instead of taking a place in it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorScheme.surface),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The header has a fixed height of 88dp, and the 104dp-wide icon is aligned to
                    // the row's bottom edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(88.dp)
                            .align(Alignment.TopStart)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(top = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = widget.label ?: "",
                                color = colorScheme.onSurface,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleSmall
                            )
                            widget.footer?.let { footer ->
                                Text(
                                    text = footer,
                                    color = colorScheme.onSurface,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }
                        RemoteIcon(
                            url = widget.iconUrl,
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .width(104.dp)
                                .align(Alignment.Bottom),
                            null
                        )
                    }
                    // The close icon appears only when dismissable is exactly true and a handler
                    // was given; null counts as not dismissable. The handler receives the item's
                    // name.
                    if (widget.dismissable == true) {
                        if (onClick != null) {
                            Icon(
                                Icons.Default.Close,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 12.dp, end = 8.dp)
                                    .clickable(role = Role.Button) {
                                        onClick(widget.name)
                                    },
                                contentDescription = null,
                                tint = colorScheme.primary
                            )
                        }
                    }
                }
            }
            // The lower field gets only the value and progress, with no title, label or url,
            // because the header above already shows the label and footer.
            LabeledTextField(
                value = widget.getAmountText(),
                valueColor = widget.getProgressText(),
                progress = widget.getPercentProgress(),
                progressColor = widget.getProgressColor()
            )
        }
    }
}

/**
 * Formats the first property named "amount"; if none exists, the result is an empty string.
 */
private fun PrileLin.getAmountText(): String {
    return properties.firstOrNull { it.name == "amount" }?.let { property ->
        PropertyFormatter.formatValue(property)
    } ?: ""
}

/**
 * Formats the first property named "progress"; if none exists, the result is an empty string.
 */
private fun PrileLin.getProgressText(): String {
    return properties.firstOrNull { it.name == "progress" }?.let { property ->
        PropertyFormatter.formatValue(property)
    } ?: ""
}

/**
 * Turns a percentage into a 0–1 fraction, so "75" gives 0.75. A missing property, a null value or
 * text that is not a number gives 0.
 */
private fun PrileLin.getPercentProgress() = (properties.firstOrNull { it.name == "percentProgress" }?.value?.toFloatOrNull() ?: 0f) / 100f

/**
 * This must be composable because it reads the theme's colour scheme.
 */
@Composable
private fun PrileLin.getProgressColor(): Color {
    val colorScheme = MaterialTheme.colorScheme
    // The status must equal lowercase "completed" exactly to get the completed colour; any other
    // value, including "COMPLETED", gets the default colour.
    return when (status) {
        "COMPLETED".lowercase() -> colorScheme.completedProgressColor()
        else -> colorScheme.defaultProgressColor()
    }
}
