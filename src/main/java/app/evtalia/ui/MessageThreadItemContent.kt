/*
 * Draws one lazy-list row by casting the item at the given index to a thread message and passing
 * it to MessageStatusCard with a handler built from the callback.
 */
package app.evtalia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.AttachmentClickHandler
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.MessageStatusCard
import messages.MessageDetails as ThreadMessage

class MessageThreadItemContent(
        private val items: List<*>,
        private val onAttachmentClick: (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // Throws if the item is not a thread message or the index lies outside the list.
        val messageThread = items[index] as ThreadMessage
        val attachmentClickHandler = remember(onAttachmentClick) { AttachmentClickHandler(onAttachmentClick) }
        MessageStatusCard(messageThread, attachmentClickHandler)
    }
}
