package app.navigation

import com.bralatro.mobile.android.invest.presentation.navigation.BottomNavigationBarViewModel
import kotlinx.coroutines.flow.filterNotNull

/**
 * Hands every deep link the main screen was started with to the accounts tab. Never returns; the
 * view model scope cancels it.
 */
internal suspend fun BottomNavigationBarViewModel.BottomNavigationDeepLinkCollector() {
    savedStateHandle.getStateFlow<DeepLink?>("deep_link_extra_key", null)
        .filterNotNull()
        .collect { setEffect { ExternalNavigationEffect(it) } }
}
