/*
 * Backs the search screen: it starts from SearchViewState.EMPTY, runs the search and discover-flag
 * observers for the life of viewModelScope, and passes each incoming SearchEvent to
 * handleSearchEvents along with this view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.search

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import instruments.IInstrumentSearchUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import preferences.ILocalSettingsPreferences
import app.presentation.core.ViewEffect
import recents.IRecentSearchesUseCase
import search.observe.SearchEvent
import search.observe.SearchViewState
import search.observe.handleSearchEvents
import search.observe.observeDiscoverFeatureFlag
import search.observe.observeSearch

internal class SearchViewModel(
    internal val searchUseCase: IInstrumentSearchUseCase,
    internal val recentSearches: IRecentSearchesUseCase,
    internal val settingsRepository: ILocalSettingsPreferences,
) : BaseViewModel<SearchEvent, SearchViewState, ViewEffect>() {

    /**
     * Has no replay or buffer, so an emit with no collector is lost, and otherwise it suspends
     * until every collector has taken the value.
     */
    internal val eventChannel2 = MutableSharedFlow<String>()

    override fun createInitialState(): SearchViewState = SearchViewState.EMPTY

    init {
        viewModelScope.launch {
            observeSearch(this@SearchViewModel)
        }
        // Launched on its own because the first observer may suspend for as long as the scope
        // lives, which would keep this one from ever starting.
        viewModelScope.launch {
            observeDiscoverFeatureFlag(this@SearchViewModel)
        }
    }

    override fun onEvent(event: SearchEvent) {
        // Each event gets a fresh coroutine, so a slow handler does not hold back later events.
        viewModelScope.launch {
            handleSearchEvents(event, this@SearchViewModel)
        }
    }
}
