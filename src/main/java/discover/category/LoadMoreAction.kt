/*
 * View event with no payload, one shared object for every dispatch.
 */
package discover.category

import app.presentation.core.ViewEvent

object LoadMoreAction : ViewEvent
