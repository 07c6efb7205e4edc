/*
 * Builds full-width tappable rows for the profile settings screen. ResourceCard draws a
 * drawable-resource icon, IconCard resolves a string resource and hands off to TitledCard, and
 * TitledCard draws an ImageVector. Each passes an optional 16dp leading icon to the private
 * ProfileCard layout, and every tap is routed through trackClickable with the TAPPED action.
 */
package settings

import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTag
import app.analytics.trackClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The content slot is drawn before the title in the same row, so when it is null or draws nothing
 * only the padded text shows.
 */
@Composable
private fun ProfileCard(content: (@Composable () -> Unit)? = null, title: String, color: Color = MaterialTheme.colors.onBackground, tag: String = AnalyticsTag.USER_PROFILE.toString(), onClick: () -> Unit
) {
    // The title is reused as the tracking label, so two cards with the same title and tag report
    // the same way.
    Box(Modifier.fillMaxWidth().trackClickable(title, AnalyticsAction.TAPPED.toString(), tag, onClick)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            content?.invoke()
            Text(title, color = color, style = MaterialTheme.typography.body2)
        }
    }
}

/**
 * A null iconRes still passes a content lambda, but that lambda draws nothing.
 */
@Composable
fun ResourceCard(iconRes: Int? = null, titleRes: Int, iconTint: Color = MaterialTheme.colors.onSurface, color: Color = MaterialTheme.colors.onBackground, tag: String = AnalyticsTag.USER_PROFILE.toString(), onClick: () -> Unit
) = ProfileCard(
    content = { iconRes?.let { res -> Icon(painterResource(res), null, Modifier.padding(end = 8.dp).size(16.dp), iconTint) } },
    title = stringResource(titleRes), color, tag, onClick
)

@Composable
fun IconCard(icon: ImageVector? = null, titleRes: Int, iconTint: Color = MaterialTheme.colors.onSurface, color: Color = MaterialTheme.colors.onBackground, tag: String = AnalyticsTag.USER_PROFILE.toString(), onClick: () -> Unit
) = TitledCard(icon, stringResource(titleRes), iconTint, color, tag, onClick)

@Composable
fun TitledCard(icon: ImageVector? = null, title: String, iconTint: Color = MaterialTheme.colors.onSurface, color: Color = MaterialTheme.colors.onBackground, tag: String = AnalyticsTag.USER_PROFILE.toString(), onClick: () -> Unit
) = ProfileCard(
    content = { icon?.let { vector -> Icon(vector, null, Modifier.padding(end = 8.dp).size(16.dp), iconTint) } },
    title, color, tag, onClick
)
