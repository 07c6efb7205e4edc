/*
 * Describes a plan promotion by code, name and whole-number percentage off, with an optional end
 * date and duration.
 */
package app.priceplan

import com.bralatro.mobile.android.invest.data.api.model.PromotionDurationDTO
import chart.ChartDate

data class PricePlanPromotion(
    val code: String,
    val name: String,
    val percentageOff: Int,
    val endDate: ChartDate?,
    val duration: PromotionDurationDTO?
)
