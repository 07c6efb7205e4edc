package app.welnono

import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity

/** Re-runs the activity's form container with the captured arguments. */
class FormActivityContent(
    val activity: DynamicFormActivity,
    val formId: String,
    val changedFlags: Int
) : (r0.j_2, Int) -> Unit {

    override fun invoke(composer: r0.j_2, changed: Int) {
        // Bit 0 is always set before conversion; the incoming changed value is ignored.
        val updatedFlags = a5.e_2.w(changedFlags or 1)
        DynamicFormActivity.FormContainer(activity, formId, composer, updatedFlags)
    }
}
