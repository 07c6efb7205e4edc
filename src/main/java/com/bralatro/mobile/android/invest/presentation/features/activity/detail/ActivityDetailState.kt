/*
 * Models the activity detail screen as one of three states: nothing to show, loading, or a loaded
 * activity summary.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.detail

import activity.ActivitySummary
import app.presentation.core.ViewState

internal sealed class ActivityDetailState : ViewState {
    object Empty : ActivityDetailState()
    object Loading : ActivityDetailState()
    data class Data(val activityDetails: ActivitySummary) : ActivityDetailState()
}
