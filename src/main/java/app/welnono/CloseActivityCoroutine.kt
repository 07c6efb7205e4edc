package app.welnono

import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity

/** Clears the stored form values, drops the form and closes the activity. */
class CloseActivityCoroutine(val activity: DynamicFormActivity) : suspend (sp.e0_2) -> Unit {

    override suspend fun invoke(scope: sp.e0_2) {
        activity.formValuesRepository.clear()
        activity.welnoNoRepository.removeForm(activity.formId)
        // finish is called only after clear and removeForm have returned.
        activity.finish()
    }
}
