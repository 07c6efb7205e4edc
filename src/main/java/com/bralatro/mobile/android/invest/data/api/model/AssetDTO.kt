/*
 * Holds one asset as it arrives in JSON, with a Moshi adapter generated for it. Non-null
 * properties that have no default must appear in the payload. tradable, reduceOnlyReasons and
 * relatedProducts fall back to empty lists only when their key is absent.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property order matters: the generated adapter's default-mask bits follow each property's
 * position, so tradable is bit 11.
 */
@JsonClass(generateAdapter = true)
data class AssetDTO(
    val id: String,
    val name: String,
    val symbol: String,
    val currencyCode: String,
    val industry: String?,
    val sector: String,
    val exchange: String,
    val findable: Boolean,
    @Json(name = "class") val assetClass: String,
    val allowedInPricePlan: Boolean,
    val nonEligibleFor: List<String>,
    val tradable: List<AccountQualifierDTO> = emptyList(),
    val additionalInfoRequiredToTrade: List<String>?,
    val reduceOnlyReasons: List<String> = emptyList(),
    val company: CompanyDTO?,
    val relatedProducts: List<AssetDTO> = emptyList(),
    val availableTabs: List<AssetTab>?,
    val components: List<PrileLin>?,
    val isAdr: Boolean?,
    val isRestricted: Boolean?,
    val chartRangeTabs: Set<ChartRange>?,
    val selectedChartRangeTab: ChartRange?,
    val minPricePlanTier: Int,
)
