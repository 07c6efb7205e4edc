package app.welnono

import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity
import kotlinx.coroutines.CoroutineScope

/** Clears the stored form values, drops the form and closes the activity. */
class CloseActivityCoroutine(val activity: DynamicFormActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.formValuesRepository.clear()
        activity.welnoNoRepository.invalidateCache(activity.formId)
        // finish is called only after clear and removeForm have returned.
        activity.finish()
    }
}
