/*
 * View model for the feedback screen: each FeedbackEvent becomes either a state reducer or a
 * launched coroutine. Topic and message changes go through updateState, which stores the reduced
 * state in SavedStateHandle under "feedback_state". Dismissal launches FeedbackSubmitter and
 * leaves state alone. FeedbackStateObserver starts once, when the model is created.
 */
package com.bralatro.mobile.android.invest.presentation.features.feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import feedback.FeedbackRoute
import app.presentation.core.ViewState
import feedback.FeedbackEvent
import feedback.FeedbackStateObserver
import feedback.FeedbackSubmitter
import feedback.FeedbackViewState
import feedback.MessageChangedReducer
import feedback.TopicSelectedReducer
import feedback.data.FeedbackRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import strings.StringProvider

class FeedbackViewModel @Inject constructor(
  val feedbackRepository: FeedbackRepository,
  val stringProvider: StringProvider,
  val savedStateHandle: SavedStateHandle
) : BaseViewModel<FeedbackEvent, FeedbackViewState, FeedbackRoute>() {

  init {
    // Runs in viewModelScope, so it is cancelled when the view model is cleared.
    viewModelScope.launch { FeedbackStateObserver(this@FeedbackViewModel) }
  }

  override fun onEvent(event: FeedbackEvent) {
    when (event) {
      is FeedbackEvent.TopicChanged -> updateState(
        TopicSelectedReducer(this, event)
      )
      is FeedbackEvent.MessageChanged -> updateState(MessageChangedReducer(event))
      is FeedbackEvent.DismissedEvent -> viewModelScope.launch {
        FeedbackSubmitter(this@FeedbackViewModel)
      }
    }
  }

  override fun createInitialState() = FeedbackViewState.initialState

  // The new state goes through the SavedStateHandle so it survives process death
  fun updateState(reducer: FeedbackViewState.() -> FeedbackViewState) {
    // The reducer runs with the current uiState value as its receiver, so each reducer builds the
    // next state from the latest one.
    val nextState = uiState.value.reducer()
    savedStateHandle["feedback_state"] = nextState
  }
}
