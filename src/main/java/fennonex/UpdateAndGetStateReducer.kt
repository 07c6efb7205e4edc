/*
 * A state reducer that builds a fresh FennoNexViewState from a single Account: positions value,
 * amount available to invest and total valuation are formatted with AmountFormatter, and the three
 * captions come from the view model's string provider. MappedStateFlow passes one of these to
 * updateAndGetState for each account it receives.
 */
package fennonex

import app.valuation.history.FennoNexDetails
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel
import invest.account.Account
import presentation.util.AmountFormatter

class UpdateAndGetStateReducer(
    private val source: Account,
    private val viewModel: FennoNexViewModel
) : Function1<FennoNexViewState, FennoNexViewState> {
    /**
     * The incoming state is not read, so each new account replaces all earlier details instead of
     * merging with them.
     */
    override operator fun invoke(state: FennoNexViewState): FennoNexViewState {
        return FennoNexViewState(
            FennoNexDetails(
                portfolioValue = AmountFormatter.format(source.positionsValue, null),
                availableCash = AmountFormatter.format(source.availableToInvest, null),
                totalValue = AmountFormatter.format(source.totalValuation, null),
                portfolioValueCaption = viewModel.stringProvider.getString(R.string.accounts_portfolio_value),
                availableCashCaption = viewModel.stringProvider.getString(R.string.accounts_available_cash),
                investmentsCaption = viewModel.stringProvider.getString(R.string.accounts_investments)
            )
        )
    }
}
