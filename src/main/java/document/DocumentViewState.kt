/*
 * Holds one loading flag; the shared Default instance starts with isLoading true.
 */
package document

import app.presentation.core.ViewState

data class DocumentViewState(val isLoading: Boolean = true) : ViewState {
    companion object {
        @JvmField
        val Default = DocumentViewState()
    }
}
