/*
 * Holds the legal documents screen's state. INITIAL means loading, with no error and no sections,
 * which the screen draws as a spinner.
 */
package document2

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.DocumentsSection

data class LegalDocumentsState(
    val isLoading: Boolean,
    val isError: Boolean,
    val legalDocuments: List<DocumentsSection>,
) : ViewState {

    companion object {
        val INITIAL = LegalDocumentsState(
            isLoading = true,
            isError = false,
            legalDocuments = emptyList(),
        )
    }

}
