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
import search.handleSearchEventsSuspend
import search.observeDiscoverFlagSuspend
import search.observeSearchCoroutine

internal class SearchViewModel(
    private val searchUseCase: IInstrumentSearchUseCase,
    private val recentSearches: IRecentSearchesUseCase,
    private val settingsRepository: ILocalSettingsPreferences,
) : BaseViewModel<SearchEvent, SearchViewState, ViewEffect>() {

    private val eventChannel = MutableSharedFlow<Any>()

    override fun createInitialState(): SearchViewState = SearchViewState.EMPTY

    init {
        viewModelScope.launch {
            observeSearchCoroutine()
        }
        viewModelScope.launch {
            observeDiscoverFlagSuspend()
        }
    }

    override fun handleEvent(event: SearchEvent) {
        viewModelScope.launch {
            handleSearchEventsSuspend(event)
        }
    }
}
