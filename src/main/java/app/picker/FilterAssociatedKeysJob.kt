/*
 * Keeps a picker's option list filtered against form values. It combines the option lists, the
 * form values and the keys saved under PICKER_ASSOCIATED_KEYS. Each combination becomes the
 * options whose value matches none of the form values at those keys, and non-empty results are
 * written into the view state's data source. Empty option lists never reach the filter, and empty
 * results never reach the state, so the last list that was applied stays shown.
 */
package app.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker.PickerViewModel
import app.welnono.data.ValuesFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class FilterAssociatedKeysJob(
    private val viewModel: PickerViewModel,
) {
    /**
     * Suspends for as long as the combined flow runs; combine emits nothing until each source,
     * including a first non-empty option list, has emitted once.
     */
    suspend fun execute() {
        combine(
            viewModel.savedStateHandle.getStateFlow("PICKER_ASSOCIATED_KEYS", emptyList<String>()),
            ValuesFlow(viewModel.formValuesRepository.valuesFlow),
            NonEmptyOptionsFlow(viewModel.options),
        ) { storedKeys, values, options ->
            FilterAssociatedKeysFn(storedKeys, values, options)()
        }
            .collect(NonEmptyFilterCollector(ApplyOptionsJob(viewModel)))
    }

    private class NonEmptyFilterCollector<T>(
        private val block: FlowCollector<List<T>>,
    ) : FlowCollector<List<T>> {

        override suspend fun emit(value: List<T>) {
            if (value.isNotEmpty()) {
                block.emit(value)
            }
        }
    }

    private class ApplyOptionsJob(
        private val viewModel: PickerViewModel,
    ) : FlowCollector<List<PickerOption>> {

        override suspend fun emit(value: List<PickerOption>) {
            viewModel.setState(SetOptionsReducer(value))
        }

        private class SetOptionsReducer(
            private val options: List<PickerOption>,
        ) : (PickerViewState) -> PickerViewState {

            /**
             * Only the options are replaced; if dataSource is null the state stays without one.
             */
            override fun invoke(state: PickerViewState): PickerViewState {
                return state.copy(
                    dataSource = state.dataSource?.copy(
                        options = options,
                    ),
                )
            }
        }
    }

    private class FilterAssociatedKeysFn(
        private val storedKeys: List<String>,
        private val values: Map<String, Any?>,
        private val options: List<PickerOption>,
    ) {
        operator fun invoke(): List<PickerOption> {
            // Keys with no entry or a null value are skipped, and values are compared as strings
            // ignoring case.
            val stringValues = storedKeys
                .map { key -> values[key] }
                .filterNotNull()
                .map { it.toString() }

            val results = mutableListOf<PickerOption>()
            // When there are values, every option not equal to any of them is kept. For example,
            // options A, B, C and value "b" give A, C.
            if (stringValues.isNotEmpty()) {
                results.addAll(
                    options.filterNot { option -> stringValues.any { option.value.equals(it, ignoreCase = true) } },
                )
            }
            // Empty when no stored key has a value or when every option matched; either way the
            // collector drops it.
            return results
        }
    }

    private class NonEmptyOptionsFlow(
        private val flow: Flow<List<PickerOption>>,
    ) : Flow<List<PickerOption>> {

        override suspend fun collect(collector: FlowCollector<List<PickerOption>>) {
            flow.collect(NonEmptyOptionsCollector(collector))
        }
    }

    private class NonEmptyOptionsCollector(
        private val block: FlowCollector<List<PickerOption>>,
    ) : FlowCollector<List<PickerOption>> {

        override suspend fun emit(value: List<PickerOption>) {
            if (value.isNotEmpty()) {
                block.emit(value)
            }
        }
    }
}
