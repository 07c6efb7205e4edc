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
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.AttachmentItem
import formatting.formatMessageDate
import icons.StatusIcon
import j0.a8_2
import mm.c0_2
import model.ThreadMessage

@Composable
fun MessageThreadContent(
    messageThread: ThreadMessage,
    onAttachmentClick: (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit
) {
    val message = messageThread
    // readByClient doubles as the expanded flag: read messages show the status icon and
    // attachments, unread ones only the header and body.
    val isExpanded = message.readByClient

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weighted so the date and status icon keep their width and the sender label
            // ellipsizes instead.
            Row(
                modifier = Modifier.weight(1f)
            ) {
                a8_2.b(
                    text = b1_2.t(R.string.message_centre_from),
                    style = b1_2.o().h
                )

                // Relies on the declaration order of the type enum: ordinal 0 gets the "you"
                // label, 1 the sender_cmc label, anything else throws. Reordering the enum swaps
                // the labels silently.
                val fromLabelId = when (messageThread.type.ordinal) {
                    0 -> R.string.message_centre_sender_you
                    1 -> R.string.message_centre_sender_cmc
                    else -> throw NoWhenBranchMatchedException()
                }
                a8_2.b(
                    text = b1_2.t(fromLabelId),
                    modifier = Modifier.padding(start = 4.dp),
                    color = b1_2.j().c(),
                    fontWeight = i2.q_2.h,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = b1_2.o().h
                )
            }

            if (isExpanded) {
                StatusIcon(Modifier.size(16.dp))
            }

            a8_2.b(
                text = formatMessageDate(messageThread.time),
                modifier = Modifier.padding(start = 8.dp),
                color = b1_2.j().g(),
                style = b1_2.o().h
            )
        }

        a8_2.b(
            text = messageThread.body,
            modifier = Modifier.padding(top = 16.dp),
            color = b1_2.j().c(),
            textAlign = TextAlign.Start,
            style = b1_2.o().i
        )

        if (isExpanded) {
            // Drawn whenever the message is expanded, even when there are no attachments.
            Spacer(modifier = Modifier.padding(top = 32.dp))
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Attachments are laid out two per row
                c0_2.y(messageThread.attachmentSummaries, 2).forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        rowItems.forEach { attachment ->
                            AttachmentItem(onAttachmentClick, attachment)
                            // The 8dp gap follows every item, including the last one in a row.
                            Spacer(modifier = Modifier.padding(end = 8.dp))
                        }
                    }
                    // Vertical gap after each row, including the final one.
                    Spacer(modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
    }
}
