/*
 * Looks up a property value by id, returning "0" when nothing matches.
 */
package app.valuation

import com.bralatro.mobile.android.invest.data.api.model.ValuationHistoryDTO

fun findPropertyValue(id: String, list: List<ValuationHistoryDTO.PropertyDTO>): String =
    list.find { it.id == id }?.value ?: "0"
