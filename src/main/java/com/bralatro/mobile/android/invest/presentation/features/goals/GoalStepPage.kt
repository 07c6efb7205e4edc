package com.bralatro.mobile.android.invest.presentation.features.goals

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.goals.ui.GoalStepButtonLambda
import app.goals.ui.GoalStepItem
import app.goals.ui.GoalViewState

/** The page of the step at index. */
@Composable
internal fun AnimatedContentScope.GoalStepPage(index: Int, state: GoalViewState, onEvent: (GoalEvent) -> Unit) =
    GoalStepItem(index, state, onEvent)

/** The wizard's top bar, titled with the current step; back goes to the previous step. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GoalTopBar(state: GoalViewState, onEvent: (GoalEvent) -> Unit) =
    GoalStepButtonLambda(state, onEvent, TopAppBarDefaults.pinnedScrollBehavior())
