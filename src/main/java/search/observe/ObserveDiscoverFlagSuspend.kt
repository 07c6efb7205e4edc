/*
 * Reads the first value of the discover-page setting, if there is one, and stores it in state,
 * treating no value as disabled.
 */
package search.observe

import com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun observeDiscoverFeatureFlag(viewModel: SearchViewModel) {
    val isDiscoverEnabled = viewModel.settingsRepository.showDiscoverPage.firstOrNull()

    viewModel.setState { copy(isDiscoverEnabled = isDiscoverEnabled ?: false) }
}
