/*
 * Reloads the picker's remote data source each time a watched form value changes while the picker
 * is visible, raising the loading flag around each request and applying only successful results.
 */
package app.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.DataSource
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker.PickerViewModel
import kotlinx.coroutines.flow.*
import androidx.compose.ui.text.intl.LocaleList

internal class RemoteDataSourceLoader(
    private val viewModel: PickerViewModel
) {
    suspend fun load() {
        // Throws IllegalArgumentException when no remote config is set, so load suits remote
        // pickers only.
        val config = requireNotNull(viewModel.uiState.value.remoteDataSourceConfig)
        // Only the first key is watched; an empty keys collection throws here.
        val dependencyName: String = config.keys.first()
        (
            viewModel.uiState
                .mapLatest { it.isVisible }
                .combine(viewModel.formValuesRepository.flow) { isVisible, valuesMap -> isVisible to valuesMap }
                .filter { it.first }
                .mapNotNull { (_, values) -> values[dependencyName] }
                .mapLatest { normalizeValue(it) }
                .filter { it.toString().isNotBlank() }
        ).distinctUntilChanged()
            .collect { value ->
                viewModel.setState { copy(showLoading = true) }

                // The pipeline drops hidden states, absent or blank values and repeats, so "A B"
                // followed by "ab" triggers one request.
                val result: Result<DataSource?> = viewModel.dataSourceRepository.loadRemoteDataSource(
                    selectedOption = value,
                    optionInputName = dependencyName,
                    url = config.url
                )

                viewModel.persistValues()
                viewModel.setState { copy(showLoading = false) }
                // A failed result leaves the current data source as it was, while loading is
                // cleared either way.
                result.onSuccess(viewModel::setDataSource)
            }
    }

    // Strips spaces from strings and lower-cases them in the current locale
    private fun normalizeValue(value: Any): Any {
        return if (value is String)
            // Only the space character is removed, not tabs or newlines; non-strings pass through
            // and get blank-checked via toString.
            value.replace(" ", "")
                .lowercase(LocaleList.current[0].platformLocale)
        else value
    }
}
