/*
 * Shows a single feedback entry wrapped in a Card; tapping it calls openSubmitFeedback.
 */
package settings

import app.analytics.AnalyticsTag
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.R
import app.ui.components.Card

@Composable
fun SubmitFeedbackButton(
    modifier: Modifier = Modifier,
    userName: String = AnalyticsTag.USER_PROFILE.toString(),
    openSubmitFeedback: () -> Unit
) {
    Card(
        modifier = modifier
    ) {
        // userName goes to IconCard as its tag, not as a title; unless the caller overrides it, it
        // is AnalyticsTag.USER_PROFILE's string form.
        IconCard(
            icon = Icons.Outlined.Feedback,
            titleRes = R.string.settings_submit_feedback,
            tag = userName,
            onClick = openSubmitFeedback
        )
    }
}
