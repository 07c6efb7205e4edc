/*
 * Maps each (value, input id) pair from upstream to the first Validation whose rule fails for that
 * input, or to null. Each rule is checked by building a Condition from the input id and the
 * validation's value and rule, then asking dynamicRepository whether it is met.
 */
package app.validation

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.nortefen.model.Validation
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidationFlow(
				private val upstream: Flow<Pair<String, String>>,
				private val conditions: List<Validation>,
				private val viewModel: ValueHolderViewModel
) : Flow<Validation?> {
				override suspend fun collect(collector: FlowCollector<Validation?>) {
								// The text in it.first only drives the blank check; the Condition
								// is built from the input id in it.second.
								upstream.collect {
												// Emits the first validation whose condition is not met, or null for a blank value
												val validation = if (it.first.isBlank()) {
																null
												} else {
																// List order sets priority: if rules A and then B
																// both fail, A is emitted; an empty list or all
																// rules met gives null.
																conditions.firstOrNull { validation ->
																				!viewModel.dynamicRepository.isMet(
																								Condition(
																												it.second,
																												validation.value,
																												validation.rule,
																												null,
																												null
																								)
																				)
																}
												}
												// Null is emitted as well, so every upstream pair
												// produces exactly one emission.
												collector.emit(
																validation
												)
								}
				}
}
