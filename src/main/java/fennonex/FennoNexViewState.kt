package fennonex

import app.presentation.core.ViewState
import app.valuation.history.FennoNexDetails

/** Valuation of the selected account; null details until the account has loaded. */
data class FennoNexViewState(val details: FennoNexDetails?) : ViewState {
    companion object {
        val INITIAL = FennoNexViewState(null)
    }
}
