/*
 * Events that a consent prompt reports: accepted, rejected or dismissed.
 */
package app.tracking

import app.presentation.core.ViewEvent

sealed interface ConsentResult : ViewEvent {
    object Accepted : ConsentResult
    object Rejected : ConsentResult
    object Dismissed : ConsentResult
}
