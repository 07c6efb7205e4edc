/*
 * Immutable state for the ESG preference screen, with EMPTY as the starting value and flags
 * derived for the UI.
 */
package solredor

import com.bralatro.mobile.android.invest.data.api.model.EsgItem
import com.bralatro.mobile.android.invest.data.api.model.ProductEsgStatus
import app.presentation.core.ViewState

data class SolreDorViewState(
    val productEsgStatus: ProductEsgStatus?,
    val loadingPreferences: Boolean,
    val errorLoadingPreferences: Boolean,
    val savingPreferences: Boolean,
    val errorSavingPreferences: Boolean,
    val localUserSolreDor: List<EsgItem>?
) : ViewState {
    companion object {
        /**
         * Nothing is loaded, saving or failed, and there is no status and no list.
         */
        val EMPTY = SolreDorViewState(
            productEsgStatus = null,
            loadingPreferences = false,
            errorLoadingPreferences = false,
            savingPreferences = false,
            errorSavingPreferences = false,
            localUserSolreDor = null
        )
    }

    /**
     * Computed in the constructor, so each copy() recomputes it from the new values.
     */
    val isIdle: Boolean = !loadingPreferences && !errorLoadingPreferences

    val isEditable: Boolean = isIdle

    // At least one preference must be selected and no save may be in progress
    val canSave: Boolean = (localUserSolreDor?.count { it._value == 1 } ?: 0) > 0 && !savingPreferences

    val canEdit: Boolean get() = isEditable

    val isUpdating: Boolean get() = savingPreferences

    val isLoading: Boolean get() = loadingPreferences

    val hasError: Boolean get() = errorLoadingPreferences
}
