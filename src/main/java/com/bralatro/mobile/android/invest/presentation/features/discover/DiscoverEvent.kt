/*
 * Events the discover screen sends to its view model: refresh, retry, or select a tab by index.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import app.presentation.core.ViewEvent

sealed interface DiscoverEvent : ViewEvent {
    data object RefreshCategoryProducts : DiscoverEvent
    data object Retry : DiscoverEvent
    data class SelectTab(val tabIndex: Int) : DiscoverEvent
}
