/*
 * Shared Compose pieces for the tracking consent screens: a side-effect hook that turns consent
 * exit events into navigation, a policy text whose two tagged spans open URLs, preference cards
 * built from toggle rows, and an error panel with retry and close actions. PreferencesSection
 * passes each list to PreferenceList, which renders every entry through PreferenceItem. One
 * onPreferenceChanged callback is handed unchanged down to each row. No state is held here; taps
 * and switch changes go straight out through the callers' lambdas.
 */
package app.tracking

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.tracking2.TrackingPreferences
import app.ui.components.Card
import app.ui.components.GenericScreenWithButton
import app.ui.controls.SwitchLayout
import theme.cardBackground
import theme.textColor
import presentation.util.AnnotatedLink as appendLink
import presentation.util.openLink
import kotlinx.coroutines.flow.Flow
import com.bralatro.mobile.android.invest.R

/**
 * Two-stop linear gradient; with no start or end given, Brush.linearGradient runs from the
 * top-left corner to the bottom-right of whatever it fills.
 */
val gradientColors = Brush.linearGradient(
    colors = listOf(
        Color(0xFF9AC76C),
        Color(0xFFCAE790)
    )
)

@Composable
fun ConfigureSideEffect(
    effectFlow: Flow<ConsentExit>,
    openAccounts: () -> Unit,
    openRegistration: () -> Unit
) {
    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves; new arguments on recomposition don't restart it, so the flow and callbacks
    // captured at first launch stay in use.
    LaunchedEffect(Unit) {
        // Completed opens accounts and Cancelled opens registration; any other exit type does
        // nothing.
        effectFlow.collect { exit ->
            when (exit) {
                is ConsentExit.Completed -> openAccounts()
                is ConsentExit.Cancelled -> openRegistration()
            }
        }
    }
}

@Composable
internal fun PrivacyPolicyText(description: String, privacyPolicyUrl: String, appTrackingPolicyUrl: String) {
    val context: Context = LocalContext.current
    // The text reads description, then policy parts 1 to 5 in order, with parts 2 and 4 attached
    // under the tags the click handler looks up; the whole string gets body2 styling in the theme
    // text colour.
    val annotatedString = buildAnnotatedString {
        withStyle(MaterialTheme.typography.body2.toSpanStyle().copy(color = MaterialTheme.colors.textColor)) {
            append(description)
            append(stringResource(R.string.tracking_view_our_privacy_policy_1))
            appendLink("privacy_policy_tag", stringResource(R.string.tracking_view_our_privacy_policy_2))
            append(stringResource(R.string.tracking_view_our_privacy_policy_3))
            appendLink("app_tracking_policy_tag", stringResource(R.string.tracking_view_our_privacy_policy_4))
            append(stringResource(R.string.tracking_view_our_privacy_policy_5))
        }
    }
    // The tap offset is a character index, and each tag is checked on its own, so a tap outside
    // both links opens nothing; a tag string changed here must also change in the builder above.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        style = MaterialTheme.typography.body2.copy(textAlign = TextAlign.Center),
        onClick = { offset ->
            // Open the policy whose tagged link was tapped
            if (annotatedString.getStringAnnotations("privacy_policy_tag", offset, offset).firstOrNull() != null) {
                context.openLink(privacyPolicyUrl)
            }
            if (annotatedString.getStringAnnotations("app_tracking_policy_tag", offset, offset).firstOrNull() != null) {
                context.openLink(appTrackingPolicyUrl)
            }
        }
    )
}

@Composable
private fun PreferenceList(
    modifier: Modifier,
    preferences: List<TrackingPreferences>,
    color: Color,
    onPreferenceChanged: (String, Boolean) -> Unit
) {
    Card(modifier, color) {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Entries render in list order with no keys, and an empty list still calls Card with
            // an empty column.
            preferences.forEach { preference ->
                PreferenceItem(preference, onPreferenceChanged)
            }
        }
    }
}

@Composable
fun PreferencesSection(
    modifier: Modifier = Modifier,
    preferences: List<TrackingPreferences>,
    alwaysActivePreferences: List<TrackingPreferences>,
    color: Color = MaterialTheme.colors.cardBackground,
    onPreferenceChanged: (String, Boolean) -> Unit
) {
    Column(modifier) {
        // The always-active card appears above the other only when it has entries, whereas the
        // main list below is drawn even when empty; both share the colour and the callback.
        if (alwaysActivePreferences.isNotEmpty()) {
            PreferenceList(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                preferences = alwaysActivePreferences,
                color = color,
                onPreferenceChanged = onPreferenceChanged
            )
        }
        PreferenceList(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            preferences = preferences,
            color = color,
            onPreferenceChanged = onPreferenceChanged
        )
    }
}

@Composable
internal fun ErrorContent(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onButtonAction: () -> Unit
) {
    // Children stack in order, so the close button drawn last sits over the top-end corner of the
    // retry screen.
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.surface)
    ) {
        GenericScreenWithButton(
            padding = PaddingValues(top = 8.dp),
            iconRes = R.drawable.ic_error_ice_cream,
            titleRes = R.string.error_generic_title,
            description = {},
            buttonTextRes = R.string.try_again,
            buttonAction = onButtonAction
        )
        IconButton(
            onClick = onDismissRequest,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}

@Composable
internal fun PreferenceItem(
    preference: TrackingPreferences, onPreferenceChanged: (String, Boolean) -> Unit
) {
    // Uses the preference's nameId as the row title and hands the preference and callback to
    // PolicyToggleContent as the row content.
    SwitchLayout(
        title = preference.nameId,
        titleColor = MaterialTheme.colors.onBackground,
        content = { PolicyToggleContent(preference, onPreferenceChanged) }
    )
}
