/*
 * Shows the tracking-preferences choice screen and turns user input into
 * ManageTrackingPreferencesEvent values sent to onPreferenceToggled. It fills GenericScreen's
 * description slot with the policy text followed by the preferences section, and its
 * primary-action slot with a confirm button. Preferences in selectedPreferences go in as
 * always-active entries, while those in unselectedPreferences are the ones the user can change.
 * The community icon from TrackingPreferencesComposables serves as the screen icon.
 */
package tracking.manage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.tracking.PreferencesSection
import app.tracking.PrivacyPolicyText
import app.tracking.gradientColors
import app.ui.components.GenericScreen
import app.ui.components.TextButton
import app.tracking2.TrackingPreferences
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ClickEventLambda
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.GroupChangedEventLambda
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesEvent

@Composable
internal fun ChoosePreferencesScreen(
    title: String,
    subtitle: String,
    selectedPreferences: List<TrackingPreferences>,
    unselectedPreferences: List<TrackingPreferences>,
    onPreferenceToggled: (ManageTrackingPreferencesEvent) -> Unit,
) {
    // title and subtitle are passed through to PrivacyPolicyText as its two policy URL arguments,
    // and neither is shown as heading text. The screen heading comes from a string resource.
    GenericScreen(
        background = gradientColors,
        titleRes = R.string.tracking_choose_preferences,
        description = {
            val description = stringResource(R.string.tracking_choose_preferences_description)

            PrivacyPolicyText(
                description = description,
                privacyPolicyUrl = title,
                appTrackingPolicyUrl = subtitle
            )

            PreferencesSection(
                modifier = Modifier.fillMaxWidth(),
                alwaysActivePreferences = selectedPreferences,
                preferences = unselectedPreferences,
                onPreferenceChanged = remember(onPreferenceToggled) { GroupChangedEventLambda(onPreferenceToggled) },
            )
        },
        primaryAction = {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                style = ButtonStyle.BRANDED,
                text = stringResource(R.string.tracking_confirm_your_choices),
                onClick = remember(onPreferenceToggled) { ClickEventLambda(onPreferenceToggled) },
            )
        },
        screenIcon = TrackingPreferencesComposables.communityContent
    )
}
