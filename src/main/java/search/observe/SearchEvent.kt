/*
 * Search view events: a typed term, or a clear request.
 */
package search.observe

import app.presentation.core.ViewEvent

sealed class SearchEvent : ViewEvent {

    data class SearchTermEvent(val text: String) : SearchEvent()
    object ClearSearchEvent : SearchEvent()
}
