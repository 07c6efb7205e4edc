/*
 * Immutable value holding a charge breakdown, the investment, an FX rate and yearly growth as
 * strings, and a five-year value without charges.
 */
package app.charges

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

data class Charges(
    val breakdown: List<DynamicProperty>,
    val investment: DynamicProperty,
    val fxRate: String,
    val assumedGrowthEachYear: String,
    val illustrativeFiveYearValueWithoutCharges: DynamicProperty
)
