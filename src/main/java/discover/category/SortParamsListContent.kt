/*
 * Function object that renders SortingParamsSection with its stored modifier, current selection,
 * option list and select callback, passing them in that order.
 */
package discover.category

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams
import app.compose.invokeComposable
import app.compose.updateChangedFlags
import kotlin.jvm.functions.Function2

class SortParamsListContent(
    val modifier: Modifier,
    val selectedParams: ProductCategorySortParams,
    val sortParamsOptions: List<ProductCategorySortParams>,
    val onSelect: (ProductCategorySortParams) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags for the call come from changedFlags with its lowest bit set. Neither changedFlags2
        // nor the changed argument feeds them.
        invokeComposable(composer, updateChangedFlags(changedFlags or 1)) { SortingParamsSection(
            modifier,
            selectedParams,
            sortParamsOptions,
            onSelect,
        ) }
    }
}
