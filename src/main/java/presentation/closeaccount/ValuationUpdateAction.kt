/*
 * Turns one valuation amount into a state update by handing a new ValuationStateReducer to the
 * view model's setState.
 */
package presentation.closeaccount

import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel
import money.Money

class ValuationUpdateAction(private val viewModel: CloseAccountViewModel) {
    operator fun invoke(value: Money) {
        viewModel.setState(ValuationStateReducer(value))
    }
}
