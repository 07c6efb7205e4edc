package feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import theme.LocalColorScheme
import androidx.compose.ui.res.painterResource
import theme.textColor

/**
 * Tapping sends DismissedEvent; a dimmed alpha (submit not enabled: no topic or a blank message)
 * fades the icon tint and disables the button.
 */
internal fun TopBarContent(
    onEvent: (FeedbackEvent) -> Unit,
    alpha: Float
): @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = { onEvent(FeedbackEvent.DismissedEvent) },
        modifier = Modifier,
        enabled = alpha == 1f
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_send),
            contentDescription = null,
            tint = LocalColorScheme.current.textColor
                .copy(alpha = alpha)
        )
    }
}
