/*
 * Composable wrapper that, when invoked, renders the activity's DynamicFormNavHost for the form
 * whose id is the stored route string.
 */
package app.welnono

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity

internal class DynamicFormScreen(
    private val activity: DynamicFormActivity,
    private val route: String,
    private val changedFlags: Int,
) {

    @Composable
    operator fun invoke() {
        activity.DynamicFormNavHost(formId = route)
    }
}
