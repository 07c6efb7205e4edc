package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import goaledit.GoalEditPropertyViewState
import goaledit.LoadAccountGoalAttributeSuspendLambda
import goaledit.SetLoadingStateLambda
import kotlinx.coroutines.coroutineScope

/** Loads the goal and puts the edited attribute's current value into the step. */
internal suspend fun GoalEditPropertyViewModel.loadAccountGoalAttribute() =
    coroutineScope { LoadAccountGoalAttributeSuspendLambda(this@loadAccountGoalAttribute).invoke(this) }

internal fun GoalEditPropertyViewState.setLoading() = SetLoadingStateLambda(this)
