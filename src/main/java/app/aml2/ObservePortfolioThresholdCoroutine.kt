/*
 * Sets isPortfolioValueOverThreshold to true for each Money value it receives, whatever the
 * amount. Nothing here sets it back to false.
 */
package app.aml2

import com.bralatro.mobile.android.invest.presentation.features.aml.AmlViewModel
import money.Money

class ObservePortfolioThresholdCoroutine(
    private val viewModel: AmlViewModel,
) : (Money) -> Unit {

    override fun invoke(value: Money) {
        viewModel.setState {
            copy(
                isPortfolioValueOverThreshold = true,
            )
        }
    }
}
