/*
 * Gives typed views of the bottom bar view model's generic uiState and effects streams, obtained
 * by unchecked casts.
 */
package app.navigation

import com.bralatro.mobile.android.invest.presentation.navigation.BottomNavigationBarViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// The bottom bar's view model holds only BottomNavigationBarViewState and ExternalNavigationEffect.

@Suppress("UNCHECKED_CAST")
val BottomNavigationBarViewModel.state: StateFlow<BottomNavigationBarViewState>
    get() = uiState as StateFlow<BottomNavigationBarViewState>

/**
 * The cast is unchecked, so a wrong element type fails only when a collector reads an item.
 */
@Suppress("UNCHECKED_CAST")
val BottomNavigationBarViewModel.effectFlow: Flow<ExternalNavigationEffect>
    get() = effects as Flow<ExternalNavigationEffect>
