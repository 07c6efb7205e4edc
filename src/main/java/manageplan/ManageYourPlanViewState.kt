package manageplan

import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.priceplan.PricePlanPayment
import app.tier.TierType

/**
 * The user's current plan: its title and tier and the payment details shown for it. Until the plan
 * arrives the details are null.
 */
data class ManageYourPlanViewState(
    val isLoading: Boolean,
    val isError: Boolean,
    val planTitle: String,
    val planTier: TierType,
    val planPayment: PricePlanPayment?,
) : ViewState {
    companion object {
        val INITIAL = ManageYourPlanViewState(
            isLoading = true,
            isError = false,
            planTitle = "",
            planTier = TierType.CORE,
            planPayment = null,
        )
    }
}

/** Events of the manage-your-plan screen; each one loads the plans again. */
interface ManageYourPlanEvent : ViewEvent

/** The manage-your-plan view model's base, typed to its state. */
typealias ManageYourPlanViewModelBase =
    com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel<
        ViewEvent, ManageYourPlanViewState, app.presentation.core.ViewEffect>
