/*
 * Reducer that maps the account's positions into display rows, sorts them, and sets the price
 * type.
 */
package app.invest.accountholdings

import accountdetails.PositionViewState
import invest.account.Account
import link.PriceType
import presentation.util.formatAmount

internal class PositionsLoadedReducer(
    private val account: Account
) : (AccountHoldingsViewState) -> AccountHoldingsViewState {
    override fun invoke(
        oldState: AccountHoldingsViewState
    ): AccountHoldingsViewState {
        // isLoading is copied unchanged; HideLoadingReducer clears it beforehand. Rows are sorted
        // by product sortKey, so positions with keys 3 and 1 come out in the order 1, 3. A missing
        // summary price type falls back to DELAYED.
        return oldState.copy(
            positionsViewState = account.positions
                .map {
                    // The market value becomes a formatted string, while profit and margin pass
                    // through unformatted.
                    PositionViewState(
                        product = it.product,
                        numShares = it.quantity,
                        value = formatAmount(it.marketValue, null),
                        profit = it.profit,
                        percentageChange = it.profitMargin
                    )
                }
                .sortedWith(PositionComparator()),
            priceType = account.accountSummary.priceType ?: PriceType.DELAYED
        )
    }
}
