/*
 * An immutable snapshot of one form field's owner, name, value, visibility, enabled flag and
 * validation error.
 */
package app.validation

import app.presentation.core.ViewState

data class ValueHolderViewState(
    val owner: String,
    val name: String,
    val value: Any?,
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val validationError: String?
) : ViewState {
    companion object {
        /**
         * Starts visible and enabled, with no validation error.
         */
        val initial = ValueHolderViewState("", "", Any(), true, true, null)
    }
}
