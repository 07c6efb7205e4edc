/*
 * A suspend callback that takes an account id and replaces the view model's state with a
 * FennoNexViewState built from null.
 */
package fennonex

import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel

class FennoNexStateCoroutine(private val viewModel: FennoNexViewModel) : suspend (String) -> Unit {
    override suspend operator fun invoke(accountId: String) {
        viewModel.setState { FennoNexViewState(null) }
    }
}
