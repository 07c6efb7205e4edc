/*
 * Captures the arguments of one FormContainer call so it can be run again; each invoke uses the
 * composer it receives, not a stored one.
 */
package app.welnono

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity

/** Re-runs the activity's form container with the captured arguments. */
class FormActivityContent(
    val activity: DynamicFormActivity,
    val formId: String,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced on before updateChangedFlags adjusts the captured flags; the changed
        // argument given to invoke is not used.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        DynamicFormActivity.FormContainer(activity, formId, composer, updatedFlags)
    }
}
