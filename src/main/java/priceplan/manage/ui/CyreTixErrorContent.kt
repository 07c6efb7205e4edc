package priceplan.manage.ui

import manageplan.ManageYourPlanEvent

/** What the error screen of the plan details sends. */
sealed interface CyreTixErrorContent : ManageYourPlanEvent {
    /** Load the plan again. */
    object Retry : CyreTixErrorContent
}
