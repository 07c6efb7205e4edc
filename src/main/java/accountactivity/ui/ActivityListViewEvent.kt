/*
 * Closed set of list screen events: either a switch to another account id or a newly applied
 * filter.
 */
package accountactivity.ui

import activity.Filter
import app.presentation.core.ViewEvent

sealed class ActivityListViewEvent : ViewEvent {
    data class AccountChanged(
        val newAccountId: String
    ) : ActivityListViewEvent()

    data class ApplyFilterViewEvent(
        val filter: Filter
    ) : ActivityListViewEvent()
}
