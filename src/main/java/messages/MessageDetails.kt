/*
 * One thread message: time, text, direction, attachment summaries and client read flag.
 */
package messages

import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO

data class MessageDetails(
        val time: ChartDate,
        val header: String,
        val body: String,
        val type: MessageType,
        val attachmentSummaries: List<MessageThreadWrapperDTO.AttachmentSummaryDTO>,
        val readByClient: Boolean
) {
    /**
     * Computed once at construction and left out of data-class equality and copy arguments.
     */
    val hasAttachments = attachmentSummaries.isNotEmpty()
}
