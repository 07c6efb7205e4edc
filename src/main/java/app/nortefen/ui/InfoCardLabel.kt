/*
 * Draws the property's value, not its label, in the theme's button text style, as the button
 * content of InfoCardContent.
 */
package app.nortefen.ui

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.domain.nortefen.model.InfoCardProperty
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme

@Composable
internal fun InfoCardLabel(property: InfoCardProperty) {
    Text(
        text = property.value,
        style = MaterialTheme.typography.button
    )
}
