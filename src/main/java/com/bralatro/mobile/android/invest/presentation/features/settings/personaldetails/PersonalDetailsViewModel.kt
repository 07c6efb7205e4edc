/*
 * Maps the repository's user-info stream to screen state. Construction starts collecting the flow,
 * and a nested collector turns each Result into Data or Error through setState.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails

import androidx.lifecycle.viewModelScope
import app.userinfo.UserInfoRepository
import com.bralatro.mobile.android.invest.domain.me.model.UserInfo
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PersonalDetailsViewModel(
    userInfoRepository: UserInfoRepository,
) : BaseViewModel() {
    init {
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            userInfoRepository.userInfoFlow.collect(
                UserInfoCollector(model = this@PersonalDetailsViewModel),
            )
        }
    }

    /**
     * Loading holds until the flow emits for the first time.
     */
    override fun createInitialState(): PersonalDetailsState = PersonalDetailsState.Loading

    private class UserInfoCollector(
        private val model: PersonalDetailsViewModel,
    ) : FlowCollector<Result<UserInfo>> {
        override suspend fun emit(value: Result<UserInfo>) {
            val exception = value.exceptionOrNull()
            if (exception == null) {
                // getOrThrow cannot throw here, since a null exceptionOrNull means the result is a
                // success.
                val userInfo = value.getOrThrow()
                model.setState { PersonalDetailsState.Data(userInfo) }
            } else {
                // A failed result sets Error and discards the exception; each later emission
                // replaces the state.
                model.setState { PersonalDetailsState.Error }
            }
        }
    }
}
