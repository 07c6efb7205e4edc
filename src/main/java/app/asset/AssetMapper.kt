/*
 * Maps an AssetDTO from the API into the domain Product, copying most fields as they are and
 * turning raw codes into domain types through the fromValue factories and toCurrency. Missing
 * company data becomes empty strings, and the nullable isAdr and isRestricted flags default to
 * false, so Product gets no nulls for them. Related products are mapped the same way into
 * RelatedProduct.
 */
package app.asset

import app.core.toCurrency
import com.bralatro.mobile.android.invest.data.api.model.AssetDTO
import invest.account.AccountType
import invest.product.AccountQualifier
import invest.product.AssetAction
import invest.product.AssetClass
import invest.product.Product
import invest.product.RelatedProduct
import session.PlanId

/**
 * Action codes in additionalInfoRequiredToTrade that match no AssetAction value are dropped rather
 * than failing, and a null list gives an empty one.
 */
fun AssetDTO.toAsset(): Product {
    return Product(
        id = id,
        assetClass = AssetClass.fromValue(assetClass),
        tickerSymbol = symbol,
        exchange = exchange,
        name = name,
        description = company?.description.orEmpty(),
        companyWebsite = company?.website.orEmpty(),
        currency = toCurrency(currencyCode),
        industry = industry,
        sector = sector,
        allowedInPricePlan = allowedInPricePlan,
        nonEligibleFor = nonEligibleFor.map(AccountType::fromValue),
        tradable = tradable.map { AccountQualifier(it.accountId, AccountType.fromValue(it.type)) },
        userActionRequirements = additionalInfoRequiredToTrade
            ?.mapNotNull { actionValue -> AssetAction.values().find { it.value == actionValue } }
            .orEmpty(),
        reduceOnlyReasons = reduceOnlyReasons,
        relatedProducts = relatedProducts.map {
            // Each related product gets its own currency and plan tier conversion, separate from
            // the parent asset's.
            RelatedProduct(
                id = it.id,
                name = it.name,
                exchange = it.exchange,
                tickerSymbol = it.symbol,
                allowedInPricePlan = it.allowedInPricePlan,
                currency = toCurrency(it.currencyCode),
                minPricePlanTier = PlanId.fromValue(it.minPricePlanTier)
            )
        },
        availableTabs = availableTabs,
        norteFen = components,
        isAdr = isAdr ?: false,
        isNds = isRestricted ?: false,
        chartRangeTabs = chartRangeTabs,
        selectedChartRangeTab = selectedChartRangeTab,
        minPricePlanTier = PlanId.fromValue(minPricePlanTier),
    )
}
