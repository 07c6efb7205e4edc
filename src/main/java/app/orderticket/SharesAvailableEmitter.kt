/*
 * Turns each product status result into a result holding the value and quantity of shares that the
 * selected account holds. Exactly one value is emitted downstream for every input.
 */
package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderAmount
import invest.product.ProductStatus
import kotlinx.coroutines.flow.FlowCollector

class SharesAvailableEmitter(
    private val downstream: FlowCollector<Result<OrderAmount.Shares>>,
    private val quote: AccountSelected
) : FlowCollector<Result<ProductStatus>> {

    // A missing position for the account turns into a failed result
    override suspend fun emit(value: Result<ProductStatus>) {
        // fold passes upstream failures on unchanged. Only successful statuses are searched, and
        // the first position whose account id matches is used.
        val mapped = value.fold(
            onSuccess = {
                runCatching {
                    val positionForAccount =
                        it.positions.first { status -> status.account.accountId == quote.accountId }
                    // The market value in the target currency is preferred. The plain market value
                    // is used only when the target-currency value is null.
                    OrderAmount.Shares(
                        marketValue = positionForAccount.marketValueInTargetCurrency
                            ?: positionForAccount.marketValue,
                        quantity = positionForAccount.quantity
                    )
                }
            },
            onFailure = { Result.failure(it) }
        )
        downstream.emit(mapped)
    }
}
