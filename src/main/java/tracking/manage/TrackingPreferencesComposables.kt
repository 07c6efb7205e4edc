/*
 * Holds reusable Compose content as lambda values kept in a single object, so each lambda is
 * created once and shared by every caller. The content covers a full-screen confirmation over the
 * tracking gradient, the community icon that ChoosePreferencesScreen uses as its screen icon, and
 * a preview that renders ManageTrackingPreferencesScreen with inert callbacks.
 */
package tracking.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesScreen
import app.tracking.gradientColors
import app.ui.components.ScreenIcon
import theme.iconTint
import theme.textColor

object TrackingPreferencesComposables {
    /**
     * The column fills the available space and centers its children both ways, so the icon and
     * message sit in the middle of the gradient.
     */
    val confirmationContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(gradientColors).fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes the icon decorative, which leaves the message below
            // as the only text accessibility services read.
            Icon(
                painter = painterResource(R.drawable.ic_check_medium),
                contentDescription = null,
                modifier = Modifier.size(144.dp),
                tint = MaterialTheme.colors.iconTint,
            )
            // Full width with centered alignment, so a long translated message wraps into centered
            // lines.
            Text(
                text = stringResource(R.string.tracking_choose_preferences_confirmation),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                color = MaterialTheme.colors.textColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
            )
        }
    }

    /**
     * Typed as a ColumnScope extension, so this content can only be invoked where a ColumnScope
     * receiver is available.
     */
    val communityContent: @Composable ColumnScope.() -> Unit = {
        ScreenIcon(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            iconRes = R.drawable.ic_community,
            tint = MaterialTheme.colors.primary,
        )
    }

    /**
     * All three callbacks are no-op objects, so the screen renders with every action doing
     * nothing.
     */
    val previewContent: @Composable () -> Unit = {
        ManageTrackingPreferencesScreen(EmptyLambdaOne, EmptyLambdaTwo, EmptyLambdaThree)
    }
}
