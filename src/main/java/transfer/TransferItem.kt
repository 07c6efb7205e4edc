package transfer

import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.BrokerDTO
import invest.account.AccountType

/** A transfer in from another broker, as the transfers list shows it. */
data class TransferItem(
    val id: Int,
    val accountId: String,
    val status: Status,
    val fromBroker: BrokerDTO,
    val toAccountType: AccountType,
    val creationTime: ChartDate?,
    val completionTime: ChartDate?,
    val targetCompletionTime: ChartDate,
    val daysLeft: Int?,
    val percentComplete: Int,
) {
    enum class Status { IN_PROGRESS, COMPLETED, REJECTED, CANCELED }
}
