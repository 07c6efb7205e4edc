/*
 * Models the personal details screen as exactly one of three states: loading, error, or loaded
 * data that carries the user's info.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails

import com.bralatro.mobile.android.invest.domain.me.model.UserInfo
import app.presentation.core.ViewState

sealed class PersonalDetailsState : ViewState {

    object Loading : PersonalDetailsState()

    object Error : PersonalDetailsState()

    data class Data(val userInfo: UserInfo) : PersonalDetailsState()
}
