package com.bralatro.mobile.android.invest.presentation.features.evtalia.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import kotlinx.coroutines.launch
import valnovan.EvtaLiaDeepLinkSideEffect

class EvtaLiaNavigationViewModel(
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<ViewEvent, ViewState, EvtaLiaDeepLinkSideEffect>() {
    init {
        // Deep-link observation is tied to viewModelScope and ends when this view model is
        // cleared.
        viewModelScope.launch { savedStateHandle.observeDeepLink() }
    }

    override fun createInitialState(): ViewState = ViewState.Idle
}
