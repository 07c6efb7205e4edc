/*
 * Keeps the settings screen's isAccountAccessible flag in step with the access level flow. The
 * flag is true only for AccessLevel.DEFAULT, and false for any other level or a failed result.
 */
package settings

import app.model.AccessLevel
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

internal class ObserveAccessLevelRoutine(
    private val viewModel: SettingsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the coroutine is cancelled.
        viewModel.featureFlags.accessLevelFlowMapper.collect { result ->
            result.onSuccess {
                viewModel.setState { copy(isAccountAccessible = it == AccessLevel.DEFAULT) }
            }.onFailure {
                viewModel.setState { copy(isAccountAccessible = false) }
            }
        }
    }
}
