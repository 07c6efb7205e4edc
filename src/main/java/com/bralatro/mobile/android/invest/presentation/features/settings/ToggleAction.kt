/*
 * Calls onToggle with isUserFeedbackEnabled as read when invoke runs, not when the action was
 * built.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings

import androidx.compose.runtime.State
import settings.SettingsViewState

class ToggleAction(private val settingsState: State<SettingsViewState>, val onToggle: (Boolean) -> Unit) :
    () -> Unit {
    override fun invoke() = onToggle(settingsState.value.isUserFeedbackEnabled)
}
