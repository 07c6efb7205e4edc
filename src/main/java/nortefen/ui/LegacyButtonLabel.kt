/*
 * Renders a button's label as text in the theme's button typography.
 */
package nortefen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.LegacyButton
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme

/**
 * Modifier is the empty default, so the surrounding layout alone decides size and position.
 */
@Composable
fun LegacyButtonLabel(button: LegacyButton) {
    Text(
        text = button.label,
        modifier = Modifier,
        style = MaterialTheme.typography.button
    )
}
