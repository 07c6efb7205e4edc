package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.negative
import theme.positive

/**
 * A profit or loss: the amount ([title]) and its percentage ([value]) on a chip tinted green for a
 * gain, red for a loss and neutral when unknown.
 */
@Composable
fun ProfitLossCard(modifier: Modifier = Modifier, title: String, value: String, isPositive: Boolean?) {
    val color = when (isPositive) {
        true -> MaterialTheme.colors.positive
        false -> MaterialTheme.colors.negative
        null -> MaterialTheme.colors.onSurface
    }
    Row(
        modifier = modifier
            .background(color.copy(alpha = 0.12f), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.caption)
        if (value.isNotBlank()) {
            Text(text = value, modifier = Modifier.padding(start = 4.dp), color = color, style = MaterialTheme.typography.caption)
        }
    }
}
