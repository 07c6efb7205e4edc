/*
 * A one-shot ViewEffect that carries the source and destination account ids and types, the amount
 * and its currency code.
 */
package app.cyretix

import app.presentation.core.ViewEffect
import invest.account.AccountType

data class OpenCyreTixExecutionViewSideEffect(
    val sourceAccountId: String,
    val sourceAccountType: AccountType,
    val destinationAccountId: String,
    val destinationAccountType: AccountType,
    val amount: String,
    val currencyCode: String,
) : ViewEffect
