/*
 * Captures one page, its error map, an optional progress handler, the enabled and submitting flags
 * and every user callback, then on invocation hands them unchanged to DynamicFormPage, letting a
 * caller pass a whole form page as a single composable value.
 */
package app.welnono

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextButton
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormPage

internal class FormContentLambda(
    private val page: Page,
    private val fieldErrors: Map<String, Map<Int, List<RenamableWidget>>>?,
    private val formHandler: DynamicFormProgress?,
    private val enabled: Boolean,
    private val submitting: Boolean,
    private val onFieldChange: (String, Any) -> Unit,
    private val onSubmit: () -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onCancel: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onButtonClick: (TextButton.Action) -> Unit,
    private val onFieldFocus: (String, Int) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {

    @Composable
    operator fun invoke() {
        DynamicFormPage(
            page = page,
            fieldErrors = fieldErrors,
            formHandler = formHandler,
            enabled = enabled,
            submitting = submitting,
            onFieldChange = onFieldChange,
            onSubmit = onSubmit,
            onLinkClick = onLinkClick,
            onCancel = onCancel,
            onDismiss = onDismiss,
            onButtonClick = onButtonClick,
            onFieldFocus = onFieldFocus
        )
    }
}
