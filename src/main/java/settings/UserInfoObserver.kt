/*
 * Keeps userName in the view state in step with the account repository's userInfo flow. observe
 * subscribes a collector that writes each result into the view model through setState, so the
 * shown name follows every emission.
 */
package settings

import com.bralatro.mobile.android.invest.domain.me.model.UserInfo
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoObserver(private val viewModel: SettingsViewModel) {

    // Puts the user's name into the view state, or clears it when loading failed.
    class UserInfoCollector(private val model: SettingsViewModel) : FlowCollector<Result<UserInfo>> {
        override suspend fun emit(value: Result<UserInfo>) {
            with(model) {
                value
                    .onSuccess {
                        // copy changes only userName and keeps the other state fields as they
                        // were.
                        setState {
                            copy(userName = it.fullName)
                        }
                    }
                    .onFailure {
                        setState {
                            // A failure overwrites any name loaded earlier.
                            copy(userName = "")
                        }
                    }
            }
        }
    }

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled; each call adds
     * another collector.
     */
    suspend fun observe() {
        viewModel.accountRepository.userInfo.collect(UserInfoCollector(viewModel))
    }
}
