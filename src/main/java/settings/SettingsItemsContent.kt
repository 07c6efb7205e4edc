/*
 * Lays out the settings menu as a column of three cards, aligned to the top and start. The
 * preferences and legal documents cards pass taps to the caller's callbacks. The biometrics card
 * takes its body from a shared composable lambda instead of a click handler.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.Security
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.bralatro.mobile.android.invest.R

@Composable
fun SettingsItemsContent(
    onPreferencesClick: () -> Unit,
    onLegalDocumentsClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconCard(
            icon = Icons.Outlined.Security,
            titleRes = R.string.settings_choose_your_preferences,
            onClick = onPreferencesClick
        )
        IconCard(
            icon = Icons.Outlined.Description,
            titleRes = R.string.settings_legal_documents,
            onClick = onLegalDocumentsClick
        )
        // Unlike the two cards above, this card takes no click callback, so any interaction comes
        // from the content supplied by SettingsComposables.
        IconContentCard(
            icon = Icons.Outlined.Fingerprint,
            titleRes = R.string.settings_biometrics,
            content = SettingsComposables.biometricsContentLambda
        )
    }
}
