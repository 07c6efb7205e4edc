/*
 * An immutable snapshot of a dynamic form screen's UI. It holds the loading and submitting flags,
 * the current page, extra widgets keyed by name and index, CTA enablement, progress, close button
 * visibility and error details. Reducers such as SetPageProgress build new snapshots with copy.
 */
package app.welnono

import app.nortefen.model.RenamableWidget
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Description
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.FormUiState

data class DynamicFormViewState(
    val isLoadingForm: Boolean,
    val pageConfig: Page?,
    val extraPelvoVio: Map<String, Map<Int, List<RenamableWidget>>>,
    val enableCtaButton: Boolean,
    val progress: DynamicFormProgress?,
    val showCloseButton: Boolean,
    val uploadingSubmissionMessage: String?,
    val errorDescription: Description?,
    val errorState: FormUiState?,
    val isLoadingPage: Boolean = false,
    val isSubmittingForm: Boolean = false,
    val isProgressBarVisible: Boolean = false,
) : ViewState {

    companion object {
        /**
         * Nine positional values fill the first nine fields: nothing loading, no page, no extra
         * widgets, CTA disabled, no progress, close button shown, no message or error. The last
         * three flags keep their false defaults.
         */
        @JvmField
        val DEFAULT: DynamicFormViewState = DynamicFormViewState(
            false, null, emptyMap(), false, null, true, null, null, null
        )
    }
}
