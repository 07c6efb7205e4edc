/*
 * Keeps a fixed Idle view state and, from creation, runs observeDeepLink in viewModelScope. Its
 * side effects are typed as EvtaLiaDeepLinkViewSideEffect.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import kotlinx.coroutines.launch
import valnovan.EvtaLiaDeepLinkViewSideEffect
import valnovan.observeDeepLink

class EvtaLiaNavigationViewModel(
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<ViewEvent, ViewState, EvtaLiaDeepLinkViewSideEffect>() {
    init {
        viewModelScope.launch { observeDeepLink() }
    }

    override fun createInitialState(): ViewState = ViewState.Idle
}
