/*
 * Events a tab sends to its view model; only loading a tab by id.
 */
package app.assetdetails.tabs

import app.presentation.core.ViewEvent

sealed class TabEvent : ViewEvent {
    data class LoadTab(
        val tabId: String,
        val isRefresh: Boolean,
    ) : TabEvent()
}
