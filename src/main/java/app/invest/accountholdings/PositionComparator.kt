/*
 * Orders positions by the natural ascending order of their product's sortKey, using compareValues.
 */
package app.invest.accountholdings

import accountdetails.PositionViewState

internal class PositionComparator : Comparator<PositionViewState> {
    override fun compare(first: PositionViewState, second: PositionViewState): Int {
        return compareValues(first.product.sortKey, second.product.sortKey)
    }
}
