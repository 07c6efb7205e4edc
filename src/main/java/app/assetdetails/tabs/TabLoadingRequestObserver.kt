/*
 * Runs a tab's loading cycle from the view model's state flow. Each non-null emission is split
 * into a tab id and a refresh flag, updates the loading flag, then starts an attribute load for
 * that tab. flatMapLatest cancels the previous load when a new emission arrives, so only the
 * newest request writes results. The pipeline runs on Dispatchers.Default and suspends until the
 * state flow ends or the caller is cancelled.
 */
package app.assetdetails.tabs

import app.nortefen.model.WidgetIdentity
import app.presentation.core.ViewState
import app.products.AssetDetailsFlow
import app.products.asFlow
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.tabs.AssetDetailsTabViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull

class TabLoadingRequestObserver(private val viewModel: AssetDetailsTabViewModel) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun observeTabLoadingRequest() {
        viewModel
            .state.filterNotNull()
            .onEach { (_, isRefreshFound) ->
                viewModel.setState {
                    // A plain load sets isLoading to true, while a forced refresh leaves it false.
                    copy(isLoading = !isRefreshFound)
                }
            }
            .flatMapLatest { (tabId, isRefreshFound) ->
                loadAttributes(tabId, isRefreshFound)
            }
            .onEach { result ->
                viewModel.setState {
                    // On failure getOrNull gives null, so attributes becomes empty and errorFound
                    // becomes true.
                    copy(
                        isLoading = false,
                        errorFound = result.isFailure,
                        attributes = result.getOrNull() ?: emptyList()
                    )
                }
            }
            .flowOn(Dispatchers.Default)
            .collect()
    }

    private suspend fun loadAttributes(tabId: String, isRefreshFound: Boolean): Flow<Result<List<WidgetIdentity>>> {
        val repository = viewModel.productRepository
        val productId = viewModel.productId
        // Drops repeated results that are equal to the previous one, so they cause no extra state
        // updates.
        return AssetDetailsFlow(
            upstreamFlow = repository.asFlow(),
            assetId = productId,
            tabId = tabId,
            forceRefresh = isRefreshFound,
            repository = repository
        ).distinctUntilChanged()
    }
}

data class AssetDetailsTabViewState(
    val isLoading: Boolean,
    val errorFound: Boolean?,
    val attributes: List<WidgetIdentity>
) : ViewState
