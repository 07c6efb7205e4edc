/*
 * Looks up term definitions from the repository and turns a lookup by key into view state. On
 * construction it fetches every definition once into the definitions flow. Each load event fetches
 * them again and sets Data when the key is found. It sets Error with a "not available" text when
 * the key is missing, or a generic error text when the fetch fails. onEvent never reads the cached
 * flow, so the two are filled independently.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.definitions.TermDefinition
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import invest.definitions.DefinitionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import strings.StringProvider
import termdefinition.LoadTermDefinitionViewEvent

@HiltViewModel
internal class TermDefinitionViewModel @Inject constructor(
    @Suppress("ConstructorParameterNaming")
    internal val repository: DefinitionsRepository,
    @Suppress("ConstructorParameterNaming")
    private val stringProvider: StringProvider
) : BaseViewModel<LoadTermDefinitionViewEvent, TermDefinitionViewState>() {
    /**
     * Null until the first fetch finishes, and it stays null if that fetch fails, because
     * getOrNull drops the error.
     */
    private val _definitions = MutableStateFlow<Map<String, TermDefinition>?>(null)
    val definitions: StateFlow<Map<String, TermDefinition>?> = _definitions

    /** Where the definitions are loaded into. */
    internal val mutableState get() = _definitions

    init {
        viewModelScope.launch {
            _definitions.value = repository.getDefinitions().getOrNull()
        }
    }

    override fun onEvent(event: LoadTermDefinitionViewEvent) {
        // Each event launches its own fetch, so with quick successive keys the last call to finish
        // decides the shown state.
        viewModelScope.launch {
            repository.getDefinitions()
                .onSuccess { termMap: Map<String, TermDefinition> ->
                    val termDefinition = termMap[event.termKey]
                    // A missing key is a successful fetch and gets a different message from a
                    // failed one.
                    if (termDefinition == null) {
                        setState {
                            TermDefinitionViewState.Error(
                                stringProvider.getString(R.string.generic_desc_not_available)
                            )
                        }
                    } else {
                        setState {
                            TermDefinitionViewState.Data(
                                termDefinition.title,
                                termDefinition.description
                            )
                        }
                    }
                }
                .onFailure {
                    setState {
                        TermDefinitionViewState.Error(
                            stringProvider.getString(R.string.generic_desc_error_found)
                        )
                    }
                }
        }
    }

    /**
     * Starting in Loading makes the screen show the spinner until the first event resolves.
     */
    override fun createInitialState(): TermDefinitionViewState = TermDefinitionViewState.Loading
}
