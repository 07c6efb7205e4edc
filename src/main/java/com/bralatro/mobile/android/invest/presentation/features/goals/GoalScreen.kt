/*
 * Compose UI for the goal flow. GoalScreen collects GoalViewModel's state, draws either the step
 * form or a confirmation result, and sends back presses, retries and input to the model as
 * GoalEvents. ErrorContent puts the step pages in a Scaffold, ProgressSection animates between
 * them by step index, and StepContent places one button at the bottom.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import app.presentation.core.ConfigureSideEffects
import app.ui.components.LoadingContent
import app.ui.components.TextButton as PrimaryButton
import app.goals.ui.ErrorMessage
import app.goals.ui.GoalViewState
import app.goals.ui.ShowErrorMessage
import app.goals.ui.ChangeTransitionSelector as StepTransition

@Composable
fun GoalScreen(model: GoalViewModel = hiltViewModel(), navigateUp: () -> Unit) {
  val state = model.uiState.collectAsStateWithLifecycle()

  // Back is always intercepted while this screen is composed. The model steps back, and at the
  // first step it emits an effect, which the block below turns into navigateUp.
  BackHandler { model.setEvent(GoalEvent.Previous) }

  // Any effect from the model closes the screen; the lambda does not check which effect arrived.
  ConfigureSideEffects(
    effectFlow = model.effects
  ) {
    navigateUp()
  }

  // Crossfade keys on goalConfirmationState, so switching between form, loading, result and error
  // fades rather than jumps.
  Crossfade(
    targetState = state.value.goalConfirmationState
  ) { goalState ->
    when (goalState) {
      is GoalState.Loading -> LoadingContent()

      is GoalState.Created -> {
        // The created goal's texts and image fill this message, and its action only navigates up.
        ErrorMessage(
          title = goalState.title,
          message = goalState.message,
          imageUrl = goalState.image,
          ctaTitle = goalState.ctaTitle,
          openAccountDetails = navigateUp
        )
      }

      is GoalState.Error -> ShowErrorMessage(
        message = stringResource(id = R.string.goal_error_description),
        tryAgain = { model.setEvent(GoalEvent.Retry) },
        dismiss = navigateUp
      )

      // No confirmation state yet: the step form is shown
      else -> ErrorContent(
        state = state.value,
        onEvent = { model.setEvent(it) }
      )
    }
  }
}

// Bottom-aligned, horizontally centred action button
@Composable
internal fun StepContent(
  modifier: Modifier = Modifier,
  enabled: Boolean,
  text: String,
  onClick: () -> Unit
) {
  // The 16dp padding comes after the caller's modifier, so it applies inside any size the caller
  // set.
  Column(
    modifier = modifier.padding(16.dp),
    verticalArrangement = Arrangement.Bottom,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    PrimaryButton(enabled = enabled, text = text, onClick = onClick)
  }
}

@Composable
internal fun ProgressSection(
  modifier: Modifier = Modifier,
  state: GoalViewState,
  onEvent: (GoalEvent) -> Unit
) {
  // During a transition, AnimatedContent composes both the outgoing and the incoming page, each
  // with its own index, while state is always the latest.
  AnimatedContent(
    targetState = state.stepIndex,
    modifier = modifier.fillMaxWidth(),
    transitionSpec = StepTransition
  ) { index ->
    GoalStepPage(index = index, state = state, onEvent = onEvent)
  }
}

@Composable
internal fun ErrorContent(
  state: GoalViewState,
  onEvent: (GoalEvent) -> Unit
) {
  // The Scaffold's inner padding is passed down so the step pages start below GoalTopBar.
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    topBar = { GoalTopBar(state = state, onEvent = onEvent) }
  ) { padding ->
    ProgressSection(modifier = Modifier.padding(padding), state = state, onEvent = onEvent)
  }
}
