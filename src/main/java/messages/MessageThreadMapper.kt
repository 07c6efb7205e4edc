/*
 * Maps a thread wrapper DTO into a MessagesThread, converting each message's time and type and
 * ordering the messages by time.
 */
package messages

import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO

fun MessageThreadWrapperDTO.toMessagesThread(): MessagesThread {
    return thread.run {
        MessagesThread(
                threadId,
                customerId,
                tradingAccountId,
                topic,
                messages.map { details ->
                    MessageDetails(
                            ChartDate.parse(details.time),
                            details.header,
                            details.body,
                            when (details.type) {
                                "INBOUND_MESSAGE" -> MessageType.INBOUND
                                "OUTBOUND_MESSAGE" -> MessageType.OUTBOUND
                                else -> throw IllegalArgumentException("$details is not recognized")
                            },
                            details.attachmentSummaries,
                            details.readByClient
                    )
                }.sortedWith(compareBy { it.time }),
                null)
    }
}
