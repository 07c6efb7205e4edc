/*
 * Holds reusable composable lambdas for a notification permission prompt: a centered description,
 * a tinted notification icon, and a PromptContent whose buttons get do-nothing callbacks. Because
 * they are top-level values, callers reuse the same lambda instances rather than building new
 * ones.
 */
package app.upgrade.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ScreenIcon
import theme.iconTint
import com.bralatro.mobile.android.invest.R
import androidx.compose.foundation.layout.ColumnScope

/**
 * The text is padded 12dp on each side and 16dp above and below, and stretches across the full
 * width so that centering uses the whole row.
 */
internal val permissionDescriptionContent: @Composable () -> Unit = {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        text = stringResource(R.string.push_notifications_permission_description),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Center,
    )
}

/**
 * Its receiver is ColumnScope, so it can only be called inside a column layout's content.
 */
internal val notificationIconContent: @Composable ColumnScope.() -> Unit =
    { ScreenIcon(iconRes = R.drawable.ic_notification, tint = MaterialTheme.colorScheme.iconTint) }

/**
 * Both buttons are given objects that do nothing, so tapping either one has no effect.
 */
private val scaffoldContent: @Composable () -> Unit = {
    PromptContent(
        onSecondaryButtonClick = NoOpAction,
        onPrimaryButtonClick = EmptyCallback
    )
}
