package pricing

import app.discover2.DiscoverCategoryProduct
import app.products.applyBatchPrices as applyPrices
import com.bralatro.mobile.android.invest.data.api.model.BatchProductPriceDTO

/** The products with the batch prices applied; see app.products.applyBatchPrices. */
internal fun List<DiscoverCategoryProduct>.applyBatchPrices(
    batchPrices: Map<String, BatchProductPriceDTO>,
): List<DiscoverCategoryProduct> = applyPrices(pricesByProduct = batchPrices)
