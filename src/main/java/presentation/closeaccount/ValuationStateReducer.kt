/*
 * A reducer that replaces only totalValuation with the amount formatted by AmountFormatter,
 * passing 2 as its second argument.
 */
package presentation.closeaccount

import money.Money
import presentation.util.AmountFormatter

class ValuationStateReducer(private val value: Money) : (CloseAccountViewState) -> CloseAccountViewState {
    override fun invoke(state: CloseAccountViewState): CloseAccountViewState {
        return state.copy(totalValuation = AmountFormatter.format(value, 2))
    }
}
