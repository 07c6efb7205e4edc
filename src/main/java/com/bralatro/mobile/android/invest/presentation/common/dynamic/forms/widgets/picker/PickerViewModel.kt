package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.domain.dynamic.forms.DataSource
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import com.bralatro.mobile.android.invest.domain.dynamic.forms.RemoteDataSourceConfig
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import app.welnono.data.FormValuesRepository
import app.welnono.data.PickerFormRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.picker.PickerViewState
import app.picker.RemoteDataSourceLoader

/**
 * Picker fields are backed by a datasource with fixed options.
 * There are two ways to handle this type of field
 * - Either the options are provided in a fixed set in the datasource
 * - Or there is a remote datasource config, and the options loaded for it are used as the datasource
 */
@SuppressWarnings("TooManyFunctions")
internal class PickerViewModel(
    internal val formValuesRepository: FormValuesRepository,
    internal val dataSourceRepository: PickerFormRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<PickerAction, PickerViewState>() {

    /**
     * Set once a remote fetch is launched, so at most one fetch runs per view model and later
     * remote configs are ignored.
     */
    private var remoteFetchStarted = false

    /*
     * Values selected in this picker. They are kept here so that, when the view model is cleared,
     * the ones not listed in the remote datasource config can be removed from the form values.
     */
    internal val selectedValues = mutableSetOf<String>()

    internal val options = MutableStateFlow<List<PickerOption>>(emptyList())

    val owner by lazy {
        savedStateHandle.get<String>("WIDGET_OWNER")
            ?: throw IllegalArgumentException("Field owner is mandatory")
    }

    /**
     * Collects every value ever selected, not just the latest, so onCleared can consider all of
     * them for removal.
     */
    init {
        viewModelScope.launch {
            uiState
                .mapNotNull { it.optionSelected?.value }
                .collect { selectedValues.add(it) }
        }
    }

    /**
     * Does nothing when no remote config was set. For example, selected {a, b} with associatedKeys
     * {b} removes only a.
     */
    private suspend fun removeUnselectedValues() {
        val config = uiState.value.remoteDataSourceConfig ?: return
        formValuesRepository.removeValues(selectedValues.filter { it !in config.keys })
    }

    /**
     * After the options are reloaded for a new value of the field they depend on, only the values of
     * the fields in the remote config stay; those this picker stored for an earlier option go.
     */
    internal suspend fun persistValues() = removeUnselectedValues()

    override fun onCleared() {
        // Runs in its own scope, as the removal has to outlive the view model
        CoroutineScope(Dispatchers.Main.immediate).launch { removeUnselectedValues() }
    }

    override fun createInitialState(): PickerViewState = PickerViewState.EMPTY

    override fun onEvent(event: PickerAction) {
        when (event) {
            is PickerAction.SelectOption -> {
                // While options are loading, the selection is applied once loading has finished
                if (uiState.value.showLoading) {
                    viewModelScope.launch {
                        // Suspends until loading ends; if loading never ends, the selection is
                        // never applied.
                        uiState.first { !it.showLoading }
                        setState { copy(optionSelected = event.optionSelected) }
                    }
                } else {
                    setState { copy(optionSelected = event.optionSelected) }
                }
            }
            is PickerAction.Preselect -> {
                // A Preselect that arrives before any data source is dropped, and a value that
                // matches no option clears the selection to null.
                val options = uiState.value.dataSource?.options
                if (options != null) {
                    val option = options.firstOrNull { it.value == event.value }
                    setState { copy(optionSelected = option) }
                }
            }
            is PickerAction.LoadWithConfig -> {
                when (val config = event.config) {
                    is DataSource -> {
                        setDataSource(config)
                    }
                    is RemoteDataSourceConfig -> {
                        // Also skipped when the same config is already in state, so repeated
                        // LoadWithConfig events cause no refetch.
                        if (!remoteFetchStarted && uiState.value.remoteDataSourceConfig != config) {
                            setState { copy(remoteDataSourceConfig = config) }
                            viewModelScope.launch {
                                // Reads the config back from state, and stops if it has been
                                // cleared by then.
                                val remoteConfig = uiState.value.remoteDataSourceConfig ?: return@launch
                                setDataSource(dataSourceRepository.getDataSource(remoteConfig))
                                // Then reloads them each time the field they depend on changes.
                                RemoteDataSourceLoader(this@PickerViewModel).load()
                            }
                            // Set synchronously, before the fetch completes, so events arriving
                            // during the fetch do not start another one.
                            remoteFetchStarted = true
                        }
                    }
                }
            }
            is PickerAction.UpdatePickerVisibility -> {
                setState { copy(isVisible = event.isVisible) }
            }
        }
    }

    /**
     * Keeps the options flow and the state in step; a null source empties the options and clears
     * the data source.
     */
    internal fun setDataSource(source: DataSource?) {
        options.update { source?.options ?: emptyList() }
        setState(SourceChangeUpdate(source))
    }
}
