package app.priceplan2

import kotlin.jvm.internal.Lambda

object ResetStateAction : Lambda<PricePlansViewState>(1), (PricePlansViewState) -> PricePlansViewState {

    override fun invoke(viewState: PricePlansViewState): PricePlansViewState {
        // Only the error is cleared. The loading flag and all content fields keep their values.
        return viewState.copy(error = null)
    }
}
