/*
 * Renders a section label by passing text and modifier unchanged to OrderTicketText.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun OrderTicketSection(
    modifier: Modifier = Modifier,
    text: String,
) = OrderTicketText(
    text = text,
    modifier = modifier,
)
