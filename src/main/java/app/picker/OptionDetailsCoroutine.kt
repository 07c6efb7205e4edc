/*
 * Fetches details for a picked option from the remote source configured in the picker state, then
 * stores the returned entries as selected keys and form values before marking the option selected.
 */
package app.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.MapEntry
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker.PickerViewModel

internal suspend fun optionDetails(viewModel: PickerViewModel, option: PickerOption) {
    val config =
        requireNotNull((viewModel.getUiState().value).remoteDataSourceConfig)
    viewModel.setState { copy(showLoading = true) }
    val options = viewModel.dataSourceRepository.getOptionDetails(
        option,
        config.resolutionKey,
        config.resolutionUrl
    )
    // Loading is cleared before the failure check, so it resets for both failed and successful
    // results.
    viewModel.setState { copy(showLoading = false) }
    // A failed lookup ends here without selecting the option
    if (options.isFailure) return
    val entries: List<MapEntry> = options.getOrThrow()
    viewModel.selectedValues.addAll(entries.map { it.key })
    entries.forEach { value ->
        viewModel.formValuesRepository.setValue(
            value.key,
            viewModel.owner,
            value.value
        )
    }
    // The option is marked selected only after all entries are stored.
    viewModel.setState { copy(optionSelected = option) }
}
