/*
 * Forwards a modifier, a link-click callback taking a String and a contact-click callback to
 * ManagePreferencesContent, adding no logic of its own.
 */
package marketing.preferences.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.ManagePreferencesContent

@Composable
fun ContactDetailsSectionContent(
    modifier: Modifier,
    onLinkClick: (String) -> Unit,
    onContactClick: () -> Unit,
) {
    // Arguments are passed by position, so their order must match the parameter order of
    // ManagePreferencesContent.
    ManagePreferencesContent(
        modifier,
        onLinkClick,
        onContactClick,
    )
}
