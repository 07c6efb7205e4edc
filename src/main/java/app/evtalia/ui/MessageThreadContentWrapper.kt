/*
 * Composable that hands the message and click callback straight to MessageStatusCard, with no
 * layout or state of its own.
 */
package app.evtalia.ui

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.MessageStatusCard
import messages.MessageDetails as ThreadMessage

@Composable
fun MessageThreadContentWrapper(
    messageThread: ThreadMessage,
    onAttachmentClick: (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit
) {
    MessageStatusCard(messageThread, onAttachmentClick)
}
