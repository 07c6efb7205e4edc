/*
 * Renders a selectable label row. When checked, the label turns bold in the selection highlight
 * color and a check icon fades in at the trailing edge. When unchecked, the label uses normal
 * weight and onSurface color, and the icon fades out.
 */
package presentation.closeaccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.selectionHighlight

@Composable
fun SwitchRowContent(checked: Boolean, label: String) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        val color = if (checked) {
            MaterialTheme.colorScheme.selectionHighlight
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        Text(
            text = label,
            modifier = Modifier.padding(12.dp),
            color = color,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = if (checked) FontWeight.Bold else FontWeight.Normal
            )
        )
        // The weighted spacer fills all leftover width, which pushes the icon to the row's end
        // whatever the label's length.
        Spacer(modifier = Modifier.weight(1f, fill = true))
        // Only fades are given for enter and exit, so the icon appears and disappears in place
        // without expanding. It is centered vertically against the padded label.
        AnimatedVisibility(
            visible = checked,
            modifier = Modifier.align(Alignment.CenterVertically),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // AnimatedIconContent takes its RowScope receiver from the enclosing Row, which is how
            // its own vertical alignment applies.
            AnimatedIconContent()
        }
    }
}
