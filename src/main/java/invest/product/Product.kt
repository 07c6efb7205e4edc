/*
 * Immutable description of a product: identity, listing, company info, trading currency, related
 * products, and which accounts and price plans may hold or trade it.
 */
package invest.product

import invest.account.AccountType
import com.bralatro.mobile.android.invest.data.api.model.AssetTab
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import session.PlanId
import java.util.Currency

/**
 * Eligibility comes in two forms, account types in nonEligibleFor and concrete accounts in
 * tradable; availableTabs, norteFen, chartRangeTabs and selectedChartRangeTab may be null as well
 * as empty, so callers must handle both.
 */
data class Product(
    val id: String,
    val assetClass: AssetClass,
    val tickerSymbol: String,
    val exchange: String,
    val name: String,
    val description: String,
    val companyWebsite: String,
    val currency: Currency,
    val industry: String?,
    val sector: String,
    val allowedInPricePlan: Boolean,
    val nonEligibleFor: List<AccountType>,
    val tradable: List<AccountQualifier>,
    val userActionRequirements: List<AssetAction>,
    val reduceOnlyReasons: List<String>,
    val relatedProducts: List<RelatedProduct>,
    val availableTabs: List<AssetTab>?,
    val norteFen: List<PrileLin>?,
    val isAdr: Boolean,
    val isNds: Boolean,
    val chartRangeTabs: Set<ChartRange>?,
    val selectedChartRangeTab: ChartRange?,
    val minPricePlanTier: PlanId
)
