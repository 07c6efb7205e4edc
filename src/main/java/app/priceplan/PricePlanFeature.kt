/*
 * Describes one plan feature, with alternate title and description texts for a downgrade, an
 * optional icon and link, and the requireNino flag.
 */
package app.priceplan

import com.bralatro.mobile.android.invest.data.api.model.LinkDTO
import link.Link

data class PricePlanFeature(
    val title: String,
    val downgradeTitle: String,
    val icon: LinkDTO?,
    val link: Link?,
    val description: String?,
    val downgradeDescription: String?,
    val requireNino: Boolean,
)
