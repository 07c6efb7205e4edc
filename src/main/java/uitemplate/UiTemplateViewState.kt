/*
 * Screen state for the template view: a loading flag and a widget list that stays null until one
 * is set.
 */
package uitemplate

import app.nortefen.model.WidgetIdentity
import app.presentation.core.ViewState

data class UiTemplateViewState(
    val isLoading: Boolean,
    val widgets: List<WidgetIdentity>?,
): ViewState {

    companion object {

        @JvmField
        val DEFAULT = UiTemplateViewState(isLoading = true, null)
    }
}
