/*
 * Holds the settings screen's state as an immutable value; changes replace it with copies.
 */
package settings

import app.presentation.core.ViewState

data class SettingsViewState(
    val userName: String,
    val isAccountAccessible: Boolean,
    val isUserFeedbackEnabled: Boolean,
    val areTransfersEnabled: Boolean
) : ViewState {
    companion object {
        /**
         * Starting value with a blank name and every flag false.
         */
        val EMPTY = SettingsViewState("", false, false, false)
    }
}
