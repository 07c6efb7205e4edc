/*
 * Holds one message thread's summary values as a data class: identifiers, text, status, message
 * count, read flag and time.
 */
package messages

import chart.ChartDate

data class MessageThreadSummary(
        val body: String,
        val customerId: Int,
        val threadId: Int,
        val hasAttachment: Boolean,
        val header: String,
        val messageStatus: MessageStatus,
        val numberOfMessages: Int,
        val readByClient: Boolean,
        val time: ChartDate,
        val topic: String
)
