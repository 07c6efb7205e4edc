/*
 * View state for editing one goal property, with loading and error flags.
 */
package goaledit

import app.presentation.core.ViewState
import goalstep.GoalStep

data class GoalEditPropertyViewState(
    val isLoading: Boolean,
    val isError: Boolean,
    val ctaTitle: String?,
    val goalStep: GoalStep?
) : ViewState
