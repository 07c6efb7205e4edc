/*
 * Binds one sort parameter to a select callback, so a call with no arguments reports that
 * parameter.
 */
package discover.category

import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams

class SortParamSelectAction(
    private val onSelect: (ProductCategorySortParams) -> Unit,
    private val params : ProductCategorySortParams,
) : () -> Unit {
    override fun invoke() {
        onSelect(params)
    }

}
