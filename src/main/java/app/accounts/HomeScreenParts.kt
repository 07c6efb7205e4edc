/*
 * Composables for the home screen: the toolbar's settings and messages buttons, a gradient header
 * background, and label/value rows for widget properties. Both buttons draw nothing when they are
 * not visible. WidgetList decides whether it is visible from whether it has any properties. It
 * reports that to the caller through a LaunchedEffect and hands the rows to WidgetPropertyRows.
 */
package app.accounts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.WidgetProperty
import theme.accentColor
import theme.iconTint

/** The settings button of the home toolbar; dimmed until the access level is known. */
@Composable
fun HomeSettingsButton(modifier: Modifier, visible: Boolean, hasAccessLevel: Boolean, onClick: () -> Unit) {
    // When visible is false nothing is laid out, so the modifier's size and padding take no space
    // either.
    if (visible) {
        // The tint is the theme's icon tint, at 40% alpha whenever hasAccessLevel is false.
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = null,
            modifier = modifier,
            tint = if (hasAccessLevel) MaterialTheme.colors.iconTint else MaterialTheme.colors.iconTint.copy(alpha = 0.4f),
        )
    }
}

/** The messages button of the home toolbar, with the unread count as its badge. */
@Composable
fun HomeMessagesButton(modifier: Modifier, messageBadge: String, onClick: () -> Unit, visible: Boolean) {
    if (visible) {
        Box(modifier = modifier) {
            // The badge slot draws a Badge only for a non-empty string, so an empty messageBadge,
            // as the home state uses for zero unread, shows the bare icon.
            BadgedBox(badge = { if (messageBadge.isNotEmpty()) Badge { Text(messageBadge) } }) {
                Icon(imageVector = Icons.Filled.Email, contentDescription = null, tint = MaterialTheme.colors.iconTint)
            }
        }
    }
}

/** The header background behind the top of the home screen. */
@Composable
fun HomeHeaderBackground(modifier: Modifier) = Box(
    modifier = modifier
        .fillMaxWidth()
        .background(Brush.verticalGradient(listOf(MaterialTheme.colors.accentColor.copy(alpha = 0.25f), MaterialTheme.colors.background))),
)

/** Each property's label with its value. */
@Composable
fun WidgetPropertyRows(properties: List<WidgetProperty>) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        properties.forEach { property ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // Weight 1 gives the label all the width the value leaves free, which pushes the
                // value to the row's end.
                Text(text = property.label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.body2)
                Text(text = property.value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.body1)
            }
        }
    }
}

/** The properties of a widget, label and value; reports whether there is anything to show. */
@Composable
fun WidgetList(
    modifier: Modifier = Modifier,
    widgetProperties: List<WidgetProperty>,
    header: (@Composable () -> Unit)? = null,
    onVisibilityChanged: (Boolean) -> Unit,
) {
    // An empty list counts as nothing to show, so neither the header nor the rows are drawn.
    val visible = widgetProperties.isNotEmpty()
    // The effect is keyed on visible, so it runs on first composition and again only when
    // visibility flips, not on every recomposition with the same value.
    LaunchedEffect(visible) { onVisibilityChanged(visible) }
    if (visible) {
        Column(modifier = modifier.fillMaxWidth()) {
            // The header is optional and sits above the rows only when there are properties.
            header?.invoke()
            WidgetPropertyRows(widgetProperties)
        }
    }
}
