/*
 * Renders one info-card row: the property's label in bold secondary text, and, only when the
 * property carries details, a small primary button after it. The button shows the property's value
 * through InfoCardLabel. A tap hands the details' label and value to the optional callback.
 */
package app.nortefen.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton as AppButton
import app.ui.components.Button as AppButton
import com.bralatro.mobile.android.invest.domain.nortefen.model.InfoCardProperty
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import theme.textSecondary

@Composable
internal fun InfoCardContent(
        property: InfoCardProperty,
        onClick: ((String, String) -> Unit)?
) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all width the button leaves, which pushes the button to the
        // row's end even with Arrangement.Start.
        Text(
                text = property.label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.textSecondary,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                style = MaterialTheme.typography.body2
        )

        // A local val can be smart-cast to non-null, so the lambda below can use it without
        // further null checks.
        val details = property.details
        if (details != null) {
            // remember keyed on onClick and details keeps one lambda across recompositions until
            // either changes. A null onClick makes the tap do nothing.
            AppButton(
                    modifier = Modifier.height(28.dp),
                    style = ButtonStyle.PRIMARY,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    onClick = remember(onClick, details) {
                        { onClick?.invoke(details.label, details.value) }
                    }
            ) {
                InfoCardLabel(property)
            }
        }
    }
}
