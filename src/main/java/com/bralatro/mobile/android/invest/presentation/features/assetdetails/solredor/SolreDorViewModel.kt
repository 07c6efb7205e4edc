/*
 * Keeps the user's ESG preferences for one product screen. userSolreDor holds the last loaded or
 * saved list, while the view state's localUserSolreDor holds the edits in progress. Init loads the
 * preferences. Actions edit the local list through reducers, reset it, start saving it with
 * SaveUserSolreDorJob, or reload it. A separate SolreDorEvent overload fetches the product's ESG
 * status. Several helpers are constructed with the view model itself, and it exposes its
 * repository, saved list, onSaveSucceeded and sendEffect to them.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.api.model.EsgItem
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import esg.SolreDorRepository
import esg.SolreDorEvent
import solredor.SolreDorAction
import solredor.SolreDorViewState
import solredor.LoadProductEsgStatus
import solredor.SaveUserSolreDorJob
import solredor.SavingStateReducer
import solredor.SetEsgItemsState
import solredor.StartSavingState
import solredor.UpdatePreferencesReducer
import kotlinx.coroutines.launch
import app.presentation.core.ViewEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import session.FeatureFlagProvider

class SolreDorViewModel(
    savedStateHandle: SavedStateHandle,
    private val solreDorRepository: SolreDorRepository,
    private val featureFlagProvider: FeatureFlagProvider
) : BaseViewModel<SolreDorAction, SolreDorViewState, ViewEffect>() {

    /**
     * Required at construction: a missing "product_id" throws before init runs.
     */
    val productId: String = requireNotNull(savedStateHandle["product_id"])
    /**
     * Empty until the first successful load, then replaced by each successful load and by
     * onSaveSucceeded. Declared before init, so it is set when loadUserSolreDor first runs.
     */
    private var userSolreDor: List<EsgItem> = emptyList()

    override fun createInitialState(): SolreDorViewState {
        return SolreDorViewState.EMPTY
    }

    override fun onEvent(event: SolreDorAction) {
        when (event) {
            is SolreDorAction.UpdatePreferencesAction -> {
                setState(UpdatePreferencesReducer(event))
            }

            SolreDorAction.DismissAction -> {
                val solreDor = uiState.value.localUserSolreDor
                // With no local list there is nothing to save, and the action does nothing.
                if (solreDor != null) {
                    setState(StartSavingState)
                    viewModelScope.launch {
                        SaveUserSolreDorJob(this@SolreDorViewModel, solreDor).save()
                    }
                }
            }

            SolreDorAction.SaveAction -> {
                viewModelScope.launch {
                    LoadProductEsgStatus(this@SolreDorViewModel).load()
                }
            }

            SolreDorAction.CancelAction -> {
                val localUserSolreDor = uiState.value.localUserSolreDor
                // Keeps the items but sets each value to 0, e.g. values [3, 5] become [0, 0]. With
                // no local list nothing changes.
                localUserSolreDor?.let { items -> setState(SetEsgItemsState(items.map { it.copy(_value = 0) })) }
            }

            SolreDorAction.LoadAction -> {
                setState(SavingStateReducer(this))
            }

            SolreDorAction.BackAction -> {
                // The reload overwrites localUserSolreDor only if the fetch succeeds. On failure
                // the edits stay and only the error flag is set.
                loadUserSolreDor()
            }
        }
    }

    init {
        loadUserSolreDor()
    }

    fun loadUserSolreDor() {
        viewModelScope.launch {
            // loadingPreferences is cleared before the result is examined, so it is false after
            // both success and failure.
            setState { copy(loadingPreferences = true) }
            val solreDorResult = solreDorRepository.getUserSolreDor()
            setState { copy(loadingPreferences = false) }

            solreDorResult.onSuccess { newPreferences ->
                userSolreDor = newPreferences
                setState {
                    copy(
                        errorSavingPreferences = false,
                        localUserSolreDor = userSolreDor
                    )
                }
            }.onFailure {
                // localUserSolreDor is left as it was, so earlier edits stay shown.
                setState { copy(errorSavingPreferences = true) }
            }
        }
    }

    /** The asset details' requests: Refresh loads the product's ESG status again. */
    fun onEvent(event: SolreDorEvent) {
        // Overload chosen by the argument's static type. It is separate from the BaseViewModel
        // override, which takes SolreDorAction.
        when (event) {
            SolreDorEvent.Refresh -> viewModelScope.launch {
                // A failed fetch yields null, which clears any status shown before.
                val status = solreDorRepository.productEsgStatus(productId).getOrNull()
                setState { copy(productEsgStatus = status) }
            }
        }
    }

    val repository: SolreDorRepository get() = solreDorRepository

    /** The preferences as last loaded or saved. */
    internal val savedSolreDor: List<EsgItem> get() = userSolreDor

    /** The product is known from the start ("product_id" is required), so this holds true. */
    val hasProduct: Flow<Boolean> = MutableStateFlow(true)

    val productFlows: SolreDorViewModel get() = this

    /** The saved local edits become the user's preferences. */
    fun onSaveSucceeded() {
        // With no local list, the saved list is kept as it was.
        userSolreDor = uiState.value.localUserSolreDor ?: userSolreDor
    }

    /**
     * Passes the builder on to setEffect, so helpers given this view model can send effects.
     */
    fun sendEffect(builder: () -> ViewEffect) = setEffect(builder)
}
