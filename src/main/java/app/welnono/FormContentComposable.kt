/*
 * Holds every argument of one DynamicFormField call so the field can be drawn again with the
 * composer supplied at invoke time; callbacks and the enabled flag are passed through exactly as
 * captured.
 */
package app.welnono

import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextButton
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.WelnoNoScreenKt
import app.nortefen.model.RenamableWidget

/** Re-runs a form field with the captured arguments. */
class FormContentComposable(
    val field: RenamableWidget,
    val updatedModifier: Modifier,
    val currentGroupName: String,
    val onValueChange: (String, Any?) -> Unit,
    val onDateClick: () -> Unit,
    val onCheckboxClick: () -> Unit,
    val onRadioSubmit: () -> Unit,
    val onInput: (String) -> Unit,
    val onTextButtonClick: (TextButton.Action) -> Unit,
    val enabled: Boolean,
    val onToggle: (Boolean) -> Unit,
    val onTextButtonInvoked: () -> Unit,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) : (r0.j_2, Int) -> Unit {

    override fun invoke(composer: r0.j_2, changed: Int) {
        // Both changed-flag words pass through a5.e_2.w, the first with bit 0 set, while
        // defaultFlags goes unchanged and the changed argument of invoke is ignored.
        WelnoNoScreenKt.DynamicFormField(
            field, updatedModifier, currentGroupName, onValueChange, onDateClick, onCheckboxClick, onRadioSubmit,
            onInput, onTextButtonClick, enabled, onToggle, onTextButtonInvoked, composer,
            a5.e_2.w(changedFlags or 1), a5.e_2.w(changedFlags1), defaultFlags
        )
    }
}
