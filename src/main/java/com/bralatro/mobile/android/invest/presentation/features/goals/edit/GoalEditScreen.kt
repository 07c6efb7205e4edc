/*
 * Hosts the goal edit screen. It collects the view model's state with lifecycle awareness and
 * closes the screen on any effect. It then shows loading, error or step content, routing user
 * actions to setEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.LoadingContent as LoadingStateView
import app.goals.ui.ShowErrorMessage as ErrorView
import com.bralatro.mobile.android.invest.R
import app.presentation.core.ConfigureSideEffects as CollectEffects

@Composable
fun GoalEditScreen(navigateUp: () -> Unit, model: GoalEditPropertyViewModel = hiltViewModel()) {
    val goalEditState by model.uiState.collectAsStateWithLifecycle()
    // Any effect emitted by the view model closes the screen.
    CollectEffects(effectFlow = model.effects, onEffect = { navigateUp() })
    // Only a change in isLoading animates; switching between error and content while not loading
    // happens within one target, without a transition.
    AnimatedContent(targetState = goalEditState.isLoading) { isLoading ->
        val goalStep = goalEditState.goalStep
        // Loading is checked before error, and error before content, so a stale goalStep is hidden
        // while loading or failed.
        if (isLoading) {
            LoadingStateView()
        } else if (goalEditState.isError) {
            // The callback sends EditClick again to the view model; navigateUp is also given to
            // the error view.
            ErrorView(
                stringResource(R.string.goal_update_error_description),
                { model.setEvent(GoalEditEvent.EditClick) },
                navigateUp
            )
        } else if (goalStep != null) {
            // Not loading, not failed and a null goalStep match no branch, so nothing is drawn.
            GoalEditContent(
                modifier = Modifier.fillMaxSize(),
                goalStep = goalStep,
                onEdit = navigateUp,
                onEvent = model::setEvent
            )
        }
    }
}
