/*
 * Shows PrivacyPolicyText with a fixed localized description. It passes headline as the privacy
 * policy URL and subtitle as the app tracking policy URL, and a null subtitle becomes an empty
 * string.
 */
package app.tracking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

internal class PromptHeader(
    private val headline: String,
    private val subtitle: String?,
) {
    @Composable
    operator fun invoke() {
        val description =
            stringResource(R.string.tracking_help_us_improve_app_experience_description)
        PrivacyPolicyText(
            description = description,
            privacyPolicyUrl = headline,
            appTrackingPolicyUrl = subtitle.orEmpty(),
        )
    }
}
