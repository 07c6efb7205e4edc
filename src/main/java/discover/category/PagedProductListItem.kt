/*
 * Renders one row of a lazy product list. Given the item scope, index, product, Composer and
 * flags, it draws a ProductRow for that product. The row's position type comes from the index and
 * the product list currently held in the view state, and row taps go to the stored String
 * callback.
 */
package discover.category

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.discover.ProductItem as ProductRow
import app.compose.invokeComposable
import androidx.compose.ui.Modifier
import app.discover2.DiscoverCategoryProduct
import app.ui.components.listItemPosition
import kotlin.jvm.functions.Function5

class PagedProductListItem(
    private val onProductIdClick: (String) -> Unit,
    private val changedFlags: Int,
    private val pagedProducts: State<DiscoverCategoryViewState>
) : Function5<LazyItemScope, Int, DiscoverCategoryProduct, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        item: DiscoverCategoryProduct,
        composer: Composer,
        changed: Int
    ) {
        // The stored flags are shifted left by six, masked with 0x1C00 and then OR-ed with 0x40.
        // The incoming changed value is not used.
        invokeComposable(composer, (changedFlags shl 6 and 0x1C00) or 0x40) { ProductRow(
            modifier = Modifier,
            product = item,
            itemPositionType = listItemPosition(index, pagedProducts.value.products),
            openAssetDetails = onProductIdClick,
        ) }
    }

}
