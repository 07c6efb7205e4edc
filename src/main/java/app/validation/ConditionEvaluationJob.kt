/*
 * Reports through a callback whether one form condition is met, checking it again every time the
 * view model's form values emit.
 */
package app.validation

import app.welnono.data.ValuesFlow
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class ConditionEvaluationJob(
				private val viewModel: ValueHolderViewModel,
				private val condition: Condition,
				private val onResult: (Boolean) -> Unit,
) {
				// Re-evaluates the condition each time the form values change
				suspend fun evaluate() {
								// collect() runs until the values flow ends, so evaluate suspends
								// for that whole time; cancelling its coroutine stops the
								// callbacks.
								ValuesFlow(viewModel.formValuesRepository.valuesState).onEach {
												// The emitted values themselves are unused; each
												// emission only triggers a fresh isMet check on
												// dynamicRepository.
												onResult(viewModel.dynamicRepository.isMet(condition))
								}.collect()
				}
}
