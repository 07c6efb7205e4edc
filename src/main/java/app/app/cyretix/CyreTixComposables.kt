/*
 * Supplies a full-width composable in a horizontally centred column that renders a label pair,
 * showing the main label in preference to the sub-label.
 */
package app.cyretix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.cyretix.DisplayText
import com.bralatro.mobile.android.invest.presentation.features.cyretix.IsaAllowanceText

object CyreTixComposables {
    val contentComposable: @Composable (Pair<String, String>) -> Unit = { (label, subLabel) ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only one text is ever shown. For ("£10", "Allowance") DisplayText shows "£10". A
            // blank or whitespace-only label falls back to IsaAllowanceText, and if both are blank
            // the column is left empty.
            if (!label.isBlank()) {
                DisplayText(text = label)
            } else if (!subLabel.isBlank()) {
                IsaAllowanceText(text = subLabel)
            }
        }
    }
}
