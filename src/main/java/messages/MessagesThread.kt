/*
 * Groups a thread's identifiers, topic and messages; the trading account and account type may be
 * null.
 */
package messages

import invest.account.AccountType

data class MessagesThread(
        val threadId: Long,
        val customerId: Long,
        val tradingAccountId: String?,
        val topic: String,
        val messages: List<MessageDetails>,
        val accountType: AccountType?
)
