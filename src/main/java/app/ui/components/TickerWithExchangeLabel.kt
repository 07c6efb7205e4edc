/*
 * Renders a ticker and its exchange as one muted line that never wraps.
 */
package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * One line: the currency-prefixed ticker, then the exchange, e.g. "£VOD · LSE".
 */
@Composable
fun TickerWithExchange(
    currencyTickerKey: String,
    exchange: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Long text is cut to one line with an ellipsis. An empty exchange still leaves the separator,
    // giving "£VOD · ".
    Text(
        text = "$currencyTickerKey · $exchange",
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = style,
    )
}
