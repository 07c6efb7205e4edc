package app.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.DataSource
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker.PickerViewModel
import kotlinx.coroutines.flow.*

internal class RemoteDataSourceLoader(
    private val viewModel: PickerViewModel
) {
    suspend fun load() {
        // Throws IllegalArgumentException when the state holds no remote config.
        val config = requireNotNull(viewModel.uiState.value.remoteDataSourceConfig)
        // Only the first config key is used as the dependency field; an empty config throws
        // NoSuchElementException.
        val dependencyName: String = config.keys.first()
        // Fetches only while visible, when the dependency has a value that is not blank once
        // normalized; mapLatest drops stale values.
        jn.v0_2.s(
            viewModel.uiState
                .mapLatest { it.isVisible }
                .combine(viewModel.formValuesRepository.flow) { isVisible, valuesMap -> isVisible to valuesMap }
                .filter { it.first }
                .mapNotNull { (_, values) -> values[dependencyName] }
                .mapLatest { normalizeValue(it) }
                .filter { it.toString().isNotBlank() }
        )
            .collect { value ->
                viewModel.setState { it.copy(showLoading = true) }

                val result: Result<DataSource> = viewModel.dataSourceRepository.fetchDataSource(
                    value = value,
                    key = dependencyName,
                    dataSourceUrl = config.url
                )

                // Values are persisted and loading cleared even when the fetch fails; a failure
                // keeps the previous data source.
                viewModel.persistValues()
                viewModel.setState { it.copy(showLoading = false) }
                result.onSuccess(viewModel::setDataSource)
            }
    }

    // Strips spaces from strings and lower-cases them in the current locale
    private fun normalizeValue(value: Any): Any {
        return if (value is String)
            value.replace(" ", "")
                .lowercase((k2.f_2.a.a().b[0].a as k2.a_2).a)
        else value
    }
}
