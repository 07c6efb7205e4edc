/*
 * Turns each form value update into a pair of one input's current text and that input's id, for
 * later validation.
 */
package app.validation

import app.welnono.data.ValuesFlow
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class InlineValidationEvaluation(
				private val input: String,
				private val viewModel: ValueHolderViewModel
) {
				val flow: Flow<Pair<String, String>> =
								ValuesFlow(viewModel.formValuesRepository.valuesState)
												.map {
																// A missing or null entry becomes an empty string,
																// so an absent input yields Pair("", input).
																Pair(it[input]?.toString().orEmpty(), input)
												}
}
