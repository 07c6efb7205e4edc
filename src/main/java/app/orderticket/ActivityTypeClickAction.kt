package app.orderticket

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The notice under the market order options while the market is closed. */
@Composable
fun ActivityTypeClickAction(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = MaterialTheme.colors.error, style = MaterialTheme.typography.body2)
}
