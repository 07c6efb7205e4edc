package com.bralatro.mobile.android.invest.presentation.features.goals.details

import goals.details.ui.DeleteGoalAction
import goals.details.ui.GoalDetailsEvent
import goals.details.ui.GoalDetailsViewState
import goals.details.ui.GoalStateFactory
import goals.details.ui.HandleEventsAction
import goals.details.ui.LoadAccountGoalDetailsAction
import goals.details.ui.MarkGoalCompleteCoroutine
import goals.details.ui.ObserveAccountDetailsCoroutine
import goals.details.ui.RetryLastRequestCoroutine
import goals.details.ui.SetLoadingTrueReducer
import kotlinx.coroutines.coroutineScope

/** Loads the goal on every refresh request, for as long as the view model lives. */
internal suspend fun GoalDetailsViewModel.loadAccountGoalDetails() =
    coroutineScope { LoadAccountGoalDetailsAction(this@loadAccountGoalDetails).invoke(this) }

/** Follows the goal's account to show the goal's progress. */
internal fun GoalDetailsViewModel.observeAccountDetails() = ObserveAccountDetailsCoroutine(this).run()

internal suspend fun GoalDetailsViewModel.handleRefresh() =
    coroutineScope { HandleEventsAction(this@handleRefresh).invoke(this) }

/** Marks the goal complete. */
internal suspend fun GoalDetailsViewModel.handleSave() = MarkGoalCompleteCoroutine(this).run()

/** Deletes the goal. */
internal suspend fun GoalDetailsViewModel.closeGoal() =
    coroutineScope { DeleteGoalAction(this@closeGoal).invoke(this) }

internal suspend fun GoalDetailsViewModel.handleRetry() = RetryLastRequestCoroutine(this).run()

/** The effect that opens the editor of the event's attribute. */
internal fun GoalDetailsViewModel.handleAttributeEdit(event: GoalDetailsEvent) = GoalStateFactory(this, event).invoke()

internal fun GoalDetailsViewState.setLoading() = SetLoadingTrueReducer(this)
