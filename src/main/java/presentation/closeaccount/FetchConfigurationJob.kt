/*
 * Requests the app configuration once and applies ConfigurationLoadedState only on success.
 */
package presentation.closeaccount

import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel

suspend fun fetchConfigurationJob(model: CloseAccountViewModel) {
    val result = model.configurationRepository.appConfiguration()
    // A failed result is dropped silently, so privacyPolicy stays at whatever value it already
    // had.
    if (result.isSuccess) {
        val response = result.getOrThrow()
        model.setState(ConfigurationLoadedState(response))
    }
}
