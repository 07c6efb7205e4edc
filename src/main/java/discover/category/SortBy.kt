/*
 * View event that carries one set of sort parameters as its value.
 */
package discover.category

import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams
import app.presentation.core.ViewEvent

data class SortBy(val value: ProductCategorySortParams) : ViewEvent
