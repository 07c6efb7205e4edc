/*
 * State reducer that copies the view model's dynamicForm.error into errorDescription; the form is
 * read at each invoke, not at construction.
 */
package app.welnono

import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormViewModel

class SetFormSteps(val model: DynamicFormViewModel) : (DynamicFormViewState) -> DynamicFormViewState {

    override fun invoke(state: DynamicFormViewState): DynamicFormViewState {
        val dynamicForm = model.dynamicForm
        return state.copy(errorDescription = dynamicForm.error)
    }
}
