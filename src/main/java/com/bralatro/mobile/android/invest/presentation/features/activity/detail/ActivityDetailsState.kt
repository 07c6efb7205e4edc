package com.bralatro.mobile.android.invest.presentation.features.activity.detail

import activity.ActivityDetails
import app.presentation.core.ViewState

/** The details screen: loading, the loaded activity, or a failed load. */
sealed class ActivityDetailsState : ViewState {
    object LoadingState : ActivityDetailsState()
    object ErrorState : ActivityDetailsState()
    data class LoadedState(val details: ActivityDetails) : ActivityDetailsState()
}
