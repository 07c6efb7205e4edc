/*
 * Wraps an attachment and its click callback as a no-argument function that passes that attachment
 * to the callback when invoked.
 */
package app.evtalia.ui

import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO

class AttachmentClickAction(
    private val onAttachmentClick: (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit,
    private val attachment: MessageThreadWrapperDTO.AttachmentSummaryDTO
) : () -> Unit {
    override fun invoke() {
        onAttachmentClick(attachment)
    }
}
