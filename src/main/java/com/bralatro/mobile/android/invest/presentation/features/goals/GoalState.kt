/*
 * Results GoalScreen draws in place of the step form: loading, created goal, error.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals

sealed interface GoalState {
  object Loading : GoalState
  data class Created(val title: String, val message: String, val image: String, val ctaTitle: String) : GoalState
  object Error : GoalState
}
