/*
 * Copies the label of a validation result into the view model's state as the field's error text.
 */
package app.validation

import com.bralatro.mobile.android.invest.domain.nortefen.model.Validation
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel

class ValidationEvaluationCollector(
    private val viewModel: ValueHolderViewModel,
) {
    /**
     * A null validation clears the error, because the safe call gives null.
     */
    fun emit(validation: Validation?) {
        viewModel.setState { copy(validationError = validation?.label) }
    }
}
