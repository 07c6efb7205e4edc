/*
 * Formats each received Money as a currency string with two decimal places and stores that string
 * as portfolioValue in the view model state.
 */
package app.aml2

import com.bralatro.mobile.android.invest.presentation.features.aml.AmlViewModel
import presentation.util.formatCurrency
import money.Money

class ObservePortfolioValueCoroutine(
    private val viewModel: AmlViewModel,
) : (Money) -> Unit {

    override fun invoke(value: Money) {
        val portfolioValueFormatted = value.formatCurrency(precision = 2)
        viewModel.setState {
            copy(
                portfolioValue = portfolioValueFormatted,
            )
        }
    }
}
