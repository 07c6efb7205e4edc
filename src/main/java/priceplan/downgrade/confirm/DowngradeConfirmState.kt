package priceplan.downgrade.confirm

import app.presentation.core.ViewState
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.data.api.model.PricePlanPrerequisites
import downgrade.DowngradeConfirmEvent

/**
 * The downgrade confirmation: the plan the user has ([currentPlan]) and the one to move to
 * ([newPlan]), the texts shown, and whether the change is allowed or has prerequisites left.
 */
data class DowngradeConfirmState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val currentPlan: PricePlan?,
    val newPlan: PricePlan?,
    val title: String,
    val firstMessage: String,
    val secondMessage: String,
    val canChange: Boolean,
    val prerequisites: List<PricePlanPrerequisites>,
    val details: String?,
) : ViewState {

    /** The plan the user leaves. */
    val plan: PricePlan? get() = currentPlan

    /** What the screen cross-fades on: true while neither the plans nor an error have arrived. */
    val content: Boolean get() = newPlan == null && !hasError

    companion object {
        val INITIAL = DowngradeConfirmState(
            isLoading = true,
            hasError = false,
            currentPlan = null,
            newPlan = null,
            title = "",
            firstMessage = "",
            secondMessage = "",
            canChange = false,
            prerequisites = emptyList(),
            details = null,
        )
    }
}

/** The title of the plan moved to, as analytics reports it. */
fun DowngradeConfirmState.planTitle(): String = newPlan?.title.orEmpty()

/** Asks the view model to load the plans and the eligibility again. */
object DiscoverState : DowngradeConfirmEvent

/** The confirmation view model's base, typed to its state. */
typealias DowngradeConfirmViewModelBase =
    com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel<
        app.presentation.core.ViewEvent, DowngradeConfirmState, app.presentation.core.ViewEffect>
