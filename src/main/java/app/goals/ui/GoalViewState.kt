/*
 * Goal screen state: the active step index, all steps, and a confirmation state that may be null.
 */
package app.goals.ui

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalState
import goalstep.GoalStep

data class GoalViewState(
    val stepIndex: Int,
    val allSteps: List<GoalStep>,
    val goalConfirmationState: GoalState?
) : ViewState
