/*
 * Parses hand-written JSON for account balances, account details, a product, orders, price plans
 * and message threads with the Moshi instance from AppComponent.createMoshi, then checks the
 * fields the app reads. The fixture strings are built by interpolation: money makes an amount
 * object, account embeds it, and the details and orders payloads embed account, product and money
 * in turn. Where the JSON leaves a field out, the assertions pin the DTO's default, and where a
 * key differs from the Kotlin name, they pin the property it lands in. The details and product
 * tests also write the parsed DTO back with toJson and read it again, expecting an equal value.
 */
package data.api

import app.di.AppComponent
import app.model.LinkType
import app.model.OrderStatus
import app.model.PortfolioMode
import app.model.TimeUnit2
import com.bralatro.mobile.android.invest.data.api.model.AccountDetailsDTO
import com.bralatro.mobile.android.invest.data.api.model.AccountsBalanceSheetDTO
import com.bralatro.mobile.android.invest.data.api.model.AssetDTO
import com.bralatro.mobile.android.invest.data.api.model.MessagesThreadSummaryWrapperDTO
import com.bralatro.mobile.android.invest.data.api.model.MoneyDTO
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO
import com.bralatro.mobile.android.invest.data.api.model.PricePlanDTO
import com.squareup.moshi.Types
import money.Money
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import trading.order.TradeDirection

/** The API's central responses read through the Moshi the app gives its Retrofit converter. */
class ApiModelsJsonTest {
    /**
     * One instance serves every test, and each test asks it for the adapter of its own DTO type.
     */
    private val moshi = AppComponent.createMoshi()

    /**
     * Besides ordinary values, this payload holds explicit nulls and an extra array under
     * unknownKey, which parsing has to get past without failing.
     */
    private val product = """
        {"id":"P-100","name":"Sample Widgets Plc","symbol":"SWP","currencyCode":"USD","industry":null,
         "sector":"Manufacturing","exchange":"XNYS","findable":true,"class":"equity","allowedInPricePlan":true,
         "nonEligibleFor":["ISA"],"tradable":[{"accountId":"A-1","type":"GIA"}],
         "additionalInfoRequiredToTrade":null,"company":{"description":"Makes widgets.","website":"https://widgets.example"},
         "relatedProducts":[],"availableTabs":[{"id":"overview","label":"Overview","legacy":false}],
         "components":null,"isAdr":false,"isRestricted":null,
         "chartRangeTabs":[{"id":"1D","label":"1 day"},{"id":"1Y","label":"1 year"}],
         "selectedChartRangeTab":{"id":"1Y","label":"1 year"},"minPricePlanTier":2,"unknownKey":[1,2]}
    """

    /**
     * Amounts travel as strings, so money("900.00") gives an object with currencyCode GBP and
     * value "900.00", with GBP as the default currency.
     */
    private fun money(value: String, currency: String = "GBP") = """{"currencyCode":"$currency","value":"$value"}"""

    /**
     * The first wallet has a null interestRate and the second has "1.25", so one fixture covers
     * both a present and a null optional string.
     */
    private val account = """
        {"id":"A-1","type":"ISA","openDate":"2021-04-06","status":"ACTIVE","currencyCode":"GBP",
         "wallets":[{"currencyCode":"GBP","availableToInvest":"120.50","withdrawableAmount":"100.00",
                     "reservedAmount":"20.50","interestRate":null},
                    {"currencyCode":"USD","availableToInvest":"5.00","withdrawableAmount":"5.00",
                     "reservedAmount":"0.00","interestRate":"1.25"}],
         "valuation":{"timestamp":"2024-05-01T10:15:30Z","positions":${money("900.00")},
                      "availableToInvest":${money("120.50")},"reservedAmount":${money("20.50")},
                      "total":${money("1041.00")},"priceTypes":"all_delayed"},
         "isaAllowance":{"availableFundingAmount":"15000.00","fundingAllowance":"20000.00","usedFundingAllowance":"5000.00"}}
    """

    @Test
    fun accountsAndAccountDetails() {
        // The balance sheet's accounts array is read into the property accountsSummary, whose name
        // differs from the JSON key.
        val sheet = moshi.adapter(AccountsBalanceSheetDTO::class.java).fromJson(
            """{"portfolio":{"positions":${money("900.00")},"availableToInvest":${money("120.50")},
                "valuation":${money("1041.00")}},"accounts":[$account]}"""
        )!!
        assertEquals(MoneyDTO("GBP", "1041.00"), sheet.portfolio.valuation)
        // single() also fails the test unless exactly one account was parsed.
        val summary = sheet.accountsSummary.single()
        assertEquals(listOf("A-1", "ISA", "2021-04-06", "ACTIVE"), listOf(summary.id, summary.type, summary.openDate, summary.status))
        assertEquals(listOf("GBP", "USD"), summary.wallets.map { it.currencyCode })
        assertEquals(listOf(null, "1.25"), summary.wallets.map { it.interestRate })
        assertEquals("20.50", summary.wallets.first().reservedAmount)
        // The lowercase value all_delayed must still map to the enum constant ALL_DELAYED.
        assertEquals(PortfolioMode.ALL_DELAYED, summary.valuation.priceTypes)
        assertEquals(MoneyDTO("GBP", "1041.00"), summary.valuation.total)
        assertEquals("5000.00", summary.isaAllowance!!.usedFundingAllowance)

        val adapter = moshi.adapter(AccountDetailsDTO::class.java)
        // This payload has no availableTabs key, and its only position nests the whole product
        // fixture.
        val details = adapter.fromJson(
            """{"account":$account,"positions":[{"id":"A-1/P-100","product":$product,
                "valuation":{"timestamp":"2024-05-01T10:15:30Z","marketValue":${money("900.00")},
                "profit":${money("-12.40")},"quantity":"3.5","change":{"value":"-1.36"}}}]}"""
        )!!
        assertEquals("A-1", details.accountSummary.id)
        // The missing availableTabs comes back as an empty list rather than null.
        assertEquals(emptyList<Any>(), details.availableTabs)
        val position = details.positions.single()
        assertEquals("P-100", position.product.id)
        assertEquals(MoneyDTO("GBP", "-12.40"), position.valuation.profit)
        assertEquals("3.5", position.valuation.quantity)
        // change is read as an object holding a string, so "-1.36" keeps its sign and its digits
        // exactly.
        assertEquals("-1.36", position.valuation.change.value)
        // Writing the parsed details and reading them back must give an equal object, which relies
        // on the DTOs comparing by value.
        assertEquals(details, adapter.fromJson(adapter.toJson(details)))
    }

    @Test
    fun productDetails() {
        val adapter = moshi.adapter(AssetDTO::class.java)
        val asset = adapter.fromJson(product)!!
        // The JSON key class is read into the property assetClass.
        assertEquals(listOf("P-100", "SWP", "USD", "equity"), listOf(asset.id, asset.symbol, asset.currencyCode, asset.assetClass))
        assertNull(asset.industry)
        assertEquals(listOf("ISA"), asset.nonEligibleFor)
        assertEquals("A-1", asset.tradable.single().accountId)
        // reduceOnlyReasons is absent from the payload and comes back as an empty list.
        assertEquals(emptyList<String>(), asset.reduceOnlyReasons)
        assertEquals("https://widgets.example", asset.company!!.website)
        assertEquals(listOf("overview"), asset.availableTabs!!.map { it.id })
        assertEquals(listOf("1D", "1Y"), asset.chartRangeTabs!!.map { it.id })
        assertEquals("1 year", asset.selectedChartRangeTab!!.label)
        assertEquals(false, asset.isAdr)
        assertEquals(2, asset.minPricePlanTier)
        // The round trip covers the explicit nulls, such as industry and components, as well as
        // the nested tabs and the company.
        assertEquals(asset, adapter.fromJson(adapter.toJson(asset)))
    }

    @Test
    fun orders() {
        // The two orders cover two shapes: a limit buy with a price and a quantity, and a market
        // sell with a requested amount instead.
        val orders = moshi.adapter(OrdersDTO::class.java).fromJson(
            """{"items":[
                {"id":"O-1","account":{"accountId":"A-1","type":"ISA"},"side":"buy","orderType":"LIMIT",
                 "productId":"P-100","limitPrice":{"value":${money("10.25", "USD")},"requestValidTill":"2024-05-31"},
                 "quantity":"4","requestedValue":null,"isMutualFunds":false,"orderStatus":"TRIGGER_WAITING"},
                {"id":"O-2","account":{"accountId":"A-1","type":"ISA"},"side":"sell","orderType":"MARKET",
                 "productId":"P-200","limitPrice":null,"quantity":null,"requestedValue":${money("250.00")},
                 "isMutualFunds":true,"orderStatus":"PENDING"}]}"""
        )!!
        // Destructuring takes the first two items in JSON order, so limit is O-1 and market is
        // O-2.
        val (limit, market) = orders.items
        assertEquals(listOf("O-1", "O-2"), orders.items.map { it.id })
        // The lowercase sides buy and sell map to the TradeDirection constants.
        assertEquals(TradeDirection.BUY, limit.side)
        assertEquals(OrderStatus.TRIGGER_WAITING, limit.orderStatus)
        // limitPrice.value is a Money read from the object that money("10.25", "USD") builds.
        // Money takes the value first and the currency second, the reverse of MoneyDTO.
        assertEquals(Money("10.25", "USD"), limit.limitPrice!!.value)
        assertEquals("2024-05-31", limit.limitPrice!!.requestValidTill)
        assertEquals("4", limit.quantity)
        assertNull(limit.requestedValue)
        assertEquals("ISA", limit.account.type)
        assertEquals(TradeDirection.SELL, market.side)
        assertEquals(OrderStatus.PENDING, market.orderStatus)
        // money is called here without a currency, so the currency defaults to GBP and the result
        // is Money("250.00", "GBP").
        assertEquals(Money("250.00", "GBP"), market.requestedValue)
        assertEquals(true, market.isMutualFunds)
        assertNull(market.limitPrice)
    }

    @Test
    fun pricePlans() {
        // A bare JSON array needs the parameterized type List<PricePlanDTO> so that Moshi picks
        // the element adapter.
        val type = Types.newParameterizedType(List::class.java, PricePlanDTO::class.java)
        val plans = moshi.adapter<List<PricePlanDTO>>(type).fromJson(
            """[{"id":3,"name":"Plus","currency":"GBP","fee":"4.99",
                 "tier":{"id":2,"name":"Plus","description":"More features","icon":{"type":"EXTERNAL","value":"https://icons.example/plus.png"},
                         "features":[{"title":"Free trades","description":null,"icon":null,
                                      "link":{"type":"INTERNAL","value":"plans/plus"}}]},
                 "nextPaymentDate":"2024-06-01T00:00:00Z","planActiveOn":null,
                 "promotion":{"name":"Spring","promoCode":"SPRING","fee":"2.49","percentageOff":50,
                              "endDate":null,"duration":{"amount":3,"classifier":"MONTHS"}}}]"""
        )!!
        val plan = plans.single()
        // The plan id 3 is read as a Long, while the tier id 2 is an Int.
        assertEquals(3L, plan.id)
        assertEquals("4.99", plan.fee)
        assertEquals(2, plan.tier.id)
        assertEquals(LinkType.EXTERNAL, plan.tier.icon.type)
        assertEquals(LinkType.INTERNAL, plan.tier.features.single().link!!.type)
        // The timestamp is midnight UTC, 19,875 days after the epoch. That is 19,875 × 86,400 =
        // 1,717,200,000 seconds, and time gives it in milliseconds.
        assertEquals(1717200000000L, plan.nextPaymentDate!!.time)
        assertNull(plan.planActiveOn)
        assertEquals(50, plan.promotion!!.percentageOff)
        assertEquals(3, plan.promotion!!.duration!!.amount)
        // The JSON key classifier is read into the property unit, and the value MONTHS maps to
        // TimeUnit2.MONTHS.
        assertEquals(TimeUnit2.MONTHS, plan.promotion!!.duration!!.unit)
    }

    @Test
    fun messageThreads() {
        val threads = moshi.adapter(MessagesThreadSummaryWrapperDTO::class.java).fromJson(
            """{"messages":[{"body":"Your transfer has arrived.","customerId":4711,"threadId":12,"hasAttachment":true,
                "header":"Transfer","messageStatus":"OPEN","numberOfMessages":3,"readByClient":false,
                "time":"2024-05-01T09:00:00Z","topic":"TRANSFERS"}]}"""
        )!!
        val thread = threads.messages.single()
        assertEquals(12, thread.threadId)
        assertEquals(4711, thread.customerId)
        assertEquals(3, thread.numberOfMessages)
        assertEquals(true, thread.hasAttachment)
        assertEquals(false, thread.readByClient)
        assertEquals(listOf("Transfer", "OPEN", "TRANSFERS"), listOf(thread.header, thread.messageStatus, thread.topic))
        // time stays the raw string here, unlike nextPaymentDate, which is converted to epoch
        // time.
        assertEquals("2024-05-01T09:00:00Z", thread.time)
    }
}
