package settings

import a2.b_2
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTag
import analytics.trackClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.unit.dp
import j0.a8_2
import j0.d8_2
import j0.i3_2
import j0.q0_2
import l1.d_2

@Composable
private fun ProfileCard(content: (@Composable () -> Unit)? = null, title: String, color: Color = q0_2.a_5.current.c(), tag: String = AnalyticsTag.USER_PROFILE.toString(), onClick: () -> Unit
) {
    // The whole row is the tap target, and each tap is reported with the title as its label, the
    // TAPPED action and the given tag before onClick runs.
    Box(Modifier.fillMaxWidth().trackClickable(title, AnalyticsAction.TAPPED.toString(), tag, onClick)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // With no content, only the title text is shown.
            content?.invoke()
            a8_2.b(title, color = color, style = d8_2.b.current.j)
        }
    }
}

/**
 * A null iconRes leaves the row with just the title.
 */
@Composable
fun ResourceCard(iconRes: Int? = null, titleRes: Int, iconTint: Color = q0_2.a_5.current.g(), color: Color = q0_2.a_5.current.c(), tag: String = AnalyticsTag.USER_PROFILE.toString(), onClick: () -> Unit
) = ProfileCard(
    content = { iconRes?.let { res -> i3_2.a(b_2.a(res), null, Modifier.size(16.dp).padding(end = 8.dp), iconTint) } },
    title = b1_2.t(titleRes), color, tag, onClick
)

/**
 * Resolves the title from a resource and passes it to TitledCard unchanged.
 */
@Composable
fun IconCard(icon: d_2? = null, titleRes: Int, iconTint: Color = q0_2.a_5.current.g(), color: Color = q0_2.a_5.current.c(), tag: String = AnalyticsTag.USER_PROFILE.toString(), onClick: () -> Unit
) = TitledCard(icon, b1_2.t(titleRes), iconTint, color, tag, onClick)

/**
 * A null icon shows no icon.
 */
@Composable
fun TitledCard(icon: d_2? = null, title: String, iconTint: Color = q0_2.a_5.current.g(), color: Color = q0_2.a_5.current.c(), tag: String = AnalyticsTag.USER_PROFILE.toString(), onClick: () -> Unit
) = ProfileCard(
    content = { icon?.let { vector -> i3_2.b(vector, null, Modifier.size(16.dp).padding(end = 8.dp), iconTint) } },
    title, color, tag, onClick
)
