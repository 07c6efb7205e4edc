/*
 * Keeps the view state's ESG status in step with the repository while a product is present; load
 * suspends while it collects, so it must run inside a coroutine.
 */
package solredor

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class LoadProductEsgStatus(private val viewModel: SolreDorViewModel) {

    // Fetches the product's ESG status each time the product becomes available
    suspend fun load() {
        // False values are dropped, so losing the product leaves the last status in place.
        viewModel.productFlows.hasProduct
            .filter { product -> product }
            .map { viewModel.repository.productEsgStatus(viewModel.productId) }
            .collectLatest { result -> viewModel.setState { copy(productEsgStatus = result.getOrNull()) } }
    }
}
