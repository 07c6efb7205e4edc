package mailbox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.ListPosition
import evtalia.AttachFileIcon
import messages.MessageThreadSummary
import presentation.util.TimeFormatter
import theme.unreadColor

/**
 * One row of the mailbox list; tapping anywhere in it passes the thread id to openMessageDetail.
 */
@Composable
fun ThreadSummaryRow(
    messageThreadSummary: MessageThreadSummary,
    itemPositionType: ListPosition,
    openMessageDetail: ((Int) -> Unit),
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .positionModifier(itemPositionType)
            .background(
                color = MaterialTheme.colorScheme.background,
            )
            .clickable { openMessageDetail(messageThreadSummary.threadId)}
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 12.dp
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){
                // The dot is always laid out and only made transparent once read, so the header
                // starts at the same position in read and unread rows.
                Text(
                    text = "●",
                    modifier = Modifier.fillMaxHeight(),
                    color = if (messageThreadSummary.readByClient) Color.Transparent else MaterialTheme.colorScheme.unreadColor ,
                    textAlign = TextAlign.Center
                )
                // weight(1f) gives the header only the width left after the other items in the
                // row, so a long header ellipsizes instead of pushing out the icon and time.
                Text(
                    text = messageThreadSummary.header,
                    modifier = Modifier.padding(start = 8.dp).weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (messageThreadSummary.readByClient) FontWeight.Normal else FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )

                // The 8.dp gap before the icon exists only when the icon is shown.
                if (messageThreadSummary.hasAttachment) {
                    Spacer(modifier = Modifier.padding(start = 8.dp))
                    AttachFileIcon(
                        Modifier.size(
                            16.dp
                        )
                    )
                }
                Text(
                    text = TimeFormatter.format(messageThreadSummary.time),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The 20.dp start indent moves the body past the dot column.
            Text(
                text = messageThreadSummary.body,
                modifier = Modifier.fillMaxWidth().padding(
                    start = 20.dp,
                    top = 2.dp
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
