/*
 * Renders one activity as a tappable card, with its name and description on the left and its
 * amount and event time on the right. The caller chooses the corner shape through a ListPosition,
 * so cards that sit next to each other can look like one group. Tapping the card passes the
 * activity id back through openActivityDetails.
 */
package accountactivity.ui

import activity.ListItem.Item
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.ListPosition
import app.ui.components.toShape

/**
 * The clip is applied before the background and clickable modifiers, so the fill and the touch
 * ripple both stay inside the shaped corners.
 */
@Composable
fun ActivityCard(
    modifier: Modifier = Modifier,
    item: Item,
    openActivityDetails: (String) -> Unit,
    itemPositionType: ListPosition
) {
    val activity = item.activity

    // The card's corners depend on where it sits within its group
    Box(
        modifier
            .fillMaxWidth()
            .clip(itemPositionType.toShape())
            .background(MaterialTheme.colorScheme.surface)
            .clickable { openActivityDetails(activity.id) }
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1f gives this column all the width the right-hand column leaves over, so
            // long names or descriptions wrap instead of pushing the amount off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            ) {
                Text(
                    text = activity.name,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = activity.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Column (
                horizontalAlignment = Alignment.End
            ){
                // If the amount or eventTime key is missing from the properties map, the Text is
                // empty and the call does not fail.
                Text(
                    text = activity.properties["amount"] ?: "",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = activity.properties["eventTime"] ?: "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
