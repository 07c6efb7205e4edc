/*
 * View model for the bottom navigation bar. When created, it starts two coroutines in
 * viewModelScope, one running ObserveAccessLevelCoroutine and one running the
 * BottomNavigationDeepLinkCollector extension. Both are cancelled when the view model is cleared.
 * Its state starts as BottomNavigationBarViewState.DEFAULT.
 */
package com.bralatro.mobile.android.invest.presentation.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation.BottomNavigationBarViewState
import app.navigation.ObserveAccessLevelCoroutine
import app.navigation.BottomNavigationDeepLinkCollector
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import session.AccessLevelRepository
import session.FeatureFlagProvider
import kotlinx.coroutines.launch

class BottomNavigationBarViewModel(
    val primaryUseCase: AccessLevelRepository,
    val secondaryUseCase: FeatureFlagProvider,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Separate launches let the two jobs run concurrently, so one that suspends does not hold up
     * the other.
     */
    init {
        viewModelScope.launch {
            ObserveAccessLevelCoroutine(this@BottomNavigationBarViewModel).invoke(this)
        }
        viewModelScope.launch {
            this@BottomNavigationBarViewModel.BottomNavigationDeepLinkCollector()
        }
    }

    override fun createInitialState(): ViewState =
        BottomNavigationBarViewState.DEFAULT
}
