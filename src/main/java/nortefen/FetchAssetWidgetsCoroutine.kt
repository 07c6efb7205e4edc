/*
 * Keeps the asset's visible widgets in state: each refreshFlow emission, plus one at start,
 * restarts a pipeline that joins the latest settings map with the product. A widget stays when its
 * dismissable is null or its settings entry, looked up by name, is not marked dismissed, so a
 * widget with no entry also stays. flatMapLatest and collectLatest cancel stale work when newer
 * values arrive.
 */
package nortefen

import com.bralatro.mobile.android.invest.core.BindException
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen.AssetWidgetsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

internal suspend fun AssetWidgetsViewModel.fetchAssetWidgetsCoroutine(): Unit =
    refreshFlow
        .onStart { emit(Unit) }
        .flatMapLatest {
            // Reloads settings on each repository refresh and at start, and distinctUntilChanged
            // skips repeats of an equal map.
            uiSettingsRepository.refreshFlow
                .onStart { emit(Unit) }
                .flatMapLatest { uiSettingsRepository.observeUiSettingsMap() }
                .distinctUntilChanged()
                .combine(productRepository.observeProduct(productId, true)) { uiSettingsMapResult, productResult ->
                    // A failure of either source is wrapped in a BindException and returned as a failed result
                    try {
                        val uiSettingsMap = uiSettingsMapResult.getOrElse { throw BindException(it) }
                        val product = productResult.getOrElse { throw BindException(it) }
                        Result.success(uiSettingsMap to product)
                    } catch (e: BindException) {
                        Result.failure(e)
                    }
                }
                .mapNotNull {
                    // Failures are dropped here, so an error keeps the last shown state.
                    it.getOrNull()
                }
        }
        .collectLatest { (uiSettings, product) ->
            setState { AssetWidgetsViewState(product.norteFen?.filter { widget -> widget.dismissable == null || uiSettings[widget.name]?.dismissed != true }) }
        }
