/*
 * Reducer applied once configuration has loaded. It copies the view state with privacyPolicy taken
 * from the response and leaves every other field as it was.
 */
package presentation.closeaccount

import com.bralatro.mobile.android.invest.data.api.model.ConfigurationResponse

class ConfigurationLoadedState(
    private val response: ConfigurationResponse
) : (CloseAccountViewState) -> CloseAccountViewState {
    override fun invoke(state: CloseAccountViewState): CloseAccountViewState {
        return state.copy(
            privacyPolicy = response.privacyPolicy
        )
    }
}
