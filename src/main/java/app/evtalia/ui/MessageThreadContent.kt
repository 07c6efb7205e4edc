/*
 * Draws one thread message as a column: a header row with sender label, optional status icon and
 * formatted time, then the body, then the attachments. Only readByClient decides whether the
 * status icon and attachments appear, and attachment clicks go straight back to the caller's
 * callback.
 */
package app.evtalia.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.AttachmentItem
import formatting.formatMessageDate
import icons.StatusIcon
import messages.MessageDetails as ThreadMessage

@Composable
fun MessageThreadContent(
    messageThread: ThreadMessage,
    onAttachmentClick: (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit
) {
    val message = messageThread
    // A message read by the client counts as expanded; unread messages show only header and body.
    val isExpanded = message.readByClient

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The inner sender row has weight 1f, so it fills the space left by the icon and date and
        // pushes them to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.message_centre_from),
                    style = MaterialTheme.typography.subtitle2
                )

                // Label comes from the type's enum ordinal: 0 gives the "you" label, 1 the other
                // sender label, any further ordinal throws, so adding or reordering enum constants
                // changes this mapping.
                val fromLabelId = when (messageThread.type.ordinal) {
                    0 -> R.string.message_centre_sender_you
                    1 -> R.string.message_centre_sender_cmc
                    else -> throw NoWhenBranchMatchedException()
                }
                // One line with an ellipsis, so a long label is cut short inside its weighted
                // space instead of wrapping.
                Text(
                    text = stringResource(fromLabelId),
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2
                )
            }

            if (isExpanded) {
                StatusIcon(Modifier.size(16.dp))
            }

            Text(
                text = formatMessageDate(messageThread.time),
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle2
            )
        }

        Text(
            text = messageThread.body,
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1
        )

        if (isExpanded) {
            Spacer(modifier = Modifier.padding(top = 32.dp))
            // Chunking into pairs turns five attachments into rows of 2, 2 and 1; an empty list
            // draws nothing after the 32 dp gap.
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Attachments are laid out two per row
                messageThread.attachmentSummaries.chunked(2).forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        rowItems.forEach { attachment ->
                            AttachmentItem(onAttachmentClick, attachment)
                            // An 8 dp gap follows every attachment, including the last one in a
                            // row.
                            Spacer(modifier = Modifier.padding(end = 8.dp))
                        }
                    }
                    // Every row, the last included, is followed by an 8 dp vertical gap.
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
    }
}
