package stubs

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant

/** What the stand-in knows: users with their accounts, wallets and positions, products, sessions. */
class State {
    val users = mutableMapOf<String, User>()
    val products = mutableMapOf<String, Product>()
    val sessions = mutableListOf<Session>()
    val mailbox = Mailbox().seed()
    val feedback = mutableListOf<Feedback>()
    val faq = Faq()

    /** Pounds per unit of each currency, for valuing wallets and positions in an account's currency. */
    val gbpPer = mutableMapOf("GBP" to BigDecimal.ONE, "USD" to BigDecimal("0.79"), "EUR" to BigDecimal("0.85"))

    var maintenance = false
    var temporarilyUnavailable = false
    var upgradeRequired = false

    /** Where /configuration sends a new customer: the registration web page, or the registration form (welnono://…). */
    var registrationUrl = "https://portal.example/mfe/registration/1.1/register"

    /** The legal documents /configuration lists (file name under DocumentsHandler.LEGAL to title), each served as a PDF. */
    val legalDocuments = mutableMapOf("terms.pdf" to "Terms and conditions", "key-information.pdf" to "Key information")

    /** Status of each system component as /systemStatus reports it (NORMAL, MAINTENANCE, FAULT). */
    val components = mutableMapOf("trading" to "NORMAL")

    fun session(accessToken: String?) = sessions.find { it.accessToken == accessToken }

    /** The user of an unexpired access token. */
    fun user(accessToken: String?) = session(accessToken)?.takeIf { it.expiresAt > Instant.now() }?.user

    fun convert(amount: BigDecimal, from: String, to: String): BigDecimal =
        (amount * gbpPer.getValue(from)).divide(gbpPer.getValue(to), 8, RoundingMode.HALF_EVEN)

    /** The seeded state: three users (one of each access level) and three products. */
    fun seed() = apply {
        listOf(
            Product("prd-wix", "Example World Index ETF", "EWIX", "GBP", "LSE", "Diversified", null, "ETF", "84.30"),
            Product("prd-acme", "Acme Rockets Inc", "ACME", "USD", "NASDAQ", "Industrials", "Aerospace", "EQUITY", "191.20"),
            Product("prd-grn", "Greenfield Utilities plc", "GRNU", "GBP", "LSE", "Utilities", "Water", "EQUITY", "12.45"),
        ).forEach { products[it.id] = it }
        products.getValue("prd-wix").managers += mapOf(
            "Maria Fenwick" to "Maria has run the fund since 2015, after ten years in index research.",
            "Tom Okafor" to "Tom joined in 2019 from a pension fund, where he managed its global equities.",
        )

        val alice = User("alice@example.com", "Alice-pass-1", "person-1001", "Alice", "Archer", "1985-03-14")
        alice.accounts += Account("acc-1001-gia", "GIA", "2021-04-06T09:00:00Z").apply {
            wallets += Wallet("GBP", "2500.00", interestRate = "3.10")
            wallets += Wallet("USD", "150.00")
            positions += Position("prd-wix", "12", "900.00")
            positions += Position("prd-acme", "3", "420.00")
            activities += Activity("act-1", "DEPOSIT", "Deposit", "Card payment", "2024-01-05T10:00:00Z", "3820.00")
            activities += Activity("act-2", "TRADE", "Bought Example World Index ETF", "12 shares", "2024-01-08T14:30:00Z", "-900.00")
            activities += Activity("act-3", "TRADE", "Bought Acme Rockets Inc", "3 shares", "2024-02-12T15:45:00Z", "-420.00")
        }
        alice.accounts += Account("acc-1001-isa", "ISA", "2022-05-01T09:00:00Z", isaAllowance = "20000.00").apply {
            wallets += Wallet("GBP", "1200.00")
            positions += Position("prd-grn", "100", "1100.00")
            activities += Activity("act-4", "DEPOSIT", "Deposit", "Bank transfer", "2024-04-10T09:15:00Z", "2300.00")
        }
        alice.watchlist += listOf("prd-acme", "prd-grn")
        alice.notifications += Notification("ntf-1", "NOTICE", "Your ISA allowance", "You have £17,700.00 left to pay in this tax year.")
        val bob = User("bob@example.com", "Bob-pass-2", "person-1002", "Bob", "Baker", "1992-11-02",
            access = "LIMITED", route = "DROPZONE", dropzone = "VERIFY_EMAIL", featureFlags = mutableListOf())
        val carol = User("carol@example.com", "Carol-pass-3", "person-1003", "Carol", "Cole", "1970-07-21",
            access = "CLOSED", route = "CLOSED", closureRequestedAt = "2026-11-30T10:00:00Z")
        carol.accounts += Account("acc-1003-gia", "GIA", "2019-01-10T09:00:00Z", status = "CLOSED").apply {
            wallets += Wallet("GBP", "0.00")
        }
        listOf(alice, bob, carol).forEach { users[it.username] = it }
    }
}

class User(
    val username: String,
    var password: String,
    val personId: String,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    var access: String = "DEFAULT",
    var route: String = "DEFAULT",
    var dropzone: String? = null,
    var closureRequestedAt: String? = null,
    /** The audiences the access token carries; FeatureFlagProvider enables a flag whose key is here. */
    val featureFlags: MutableList<String> = mutableListOf(
        "pricePlans$ENV", "userFeedbackV2", "limitOrdersAndOrdersRefactor", "accountCharting", "showDiscoverPage",
        "transfers", "cyreTix", "pushNotifications", "solreDor", "mutualFunds", "euroWallet", "cashInterest",
    ),
    var pricePlan: String? = "ESSENTIAL",
    var pendingPricePlan: String? = null,
) {
    val accounts = mutableListOf<Account>()
    val pushDevices = mutableSetOf<String>()

    /** The product ids on the "default" watchlist, in the order added; and the ESG choices (item id to 0/1). */
    val watchlist = mutableListOf<String>()
    val esgPreferences = mutableMapOf<String, Int>()
    /** The price plans (tier ids) the user registered interest in, and the reasons the user gave for changing plan. */
    val pricePlanInterests = mutableListOf<String>()
    val pricePlanChangeReasons = mutableListOf<String>()

    /** Widget name to whether the user dismissed it (/ui-settings). */
    val uiSettings = mutableMapOf<String, Boolean>()

    /** The dynamic forms the user sent (form id to its values), in order (FormsHandler). */
    val formSubmissions = mutableListOf<Pair<String, Map<String, Any?>>>()

    /** In-app notifications not yet dismissed. */
    val notifications = mutableListOf<Notification>()

    /** The US tax form the user files (/users?scope=us-tax) and whether a valid one is on file (/tax-forms/user-status). */
    var usTaxForm = "W-8BEN"
    var hasValidUsTaxDeclaration = false
    /** Where the user's financial-details questionnaire is (/aml): NOT_STARTED, SUBMITTED, IN_REVIEW or COMPLETE. */
    var amlStatus = "NOT_STARTED"

    /** The last privacy preferences the user sent (purpose to consent), null until then. */
    var privacyPreferences: Map<String, Boolean>? = null

    /** The marketing channels the user allows (/marketingPreferences), as the app sends them. */
    var marketing: Map<String, Any?> = mapOf(
        "allowMail" to true, "allowProfiling" to false, "allowSms" to true, "allowTelephone" to false, "blockMarketing" to false,
        "email" to mapOf("allowCmcNewsUpdates" to true, "allowMarketNewsAnalysis" to false, "allowTradingEducation" to true),
    )

    companion object {
        /** The environment code of the tokens (JwtPayload.env). */
        const val ENV = "Test"
    }
}

class Account(
    val id: String,
    val type: String,
    val openDate: String,
    val currencyCode: String = "GBP",
    var status: String = "OPEN",
    isaAllowance: String? = null,
) {
    val wallets = mutableListOf<Wallet>()
    val positions = mutableListOf<Position>()
    /** What happened in the account, newest last: orders, cash moves, transfers (/activities). */
    val activities = mutableListOf<Activity>()
    val orders = mutableListOf<Order>()
    val goals = mutableListOf<Goal>()
    var isaAllowance = isaAllowance?.let(::BigDecimal)
}

/** An entry of an account's activity: amount is the cash it moved, in the account's currency. */
class Activity(val id: String, val type: String, val name: String, val description: String, val timestamp: String, val amount: String)

/** A savings goal of an account (/accounts/{id}/goals): target in the account's currency, targetDate a day, status IN_PROGRESS or COMPLETED. */
class Goal(val id: String, var name: String, var type: String, var target: BigDecimal, var targetDate: String?, var status: String = "IN_PROGRESS")

class Wallet(val currencyCode: String, available: String, reserved: String = "0", var interestRate: String? = null) {
    var available = BigDecimal(available)
    var reserved = BigDecimal(reserved)
}

/** A holding of a product; cost is what it cost in the account's currency. */
class Position(val productId: String, quantity: String, cost: String) {
    var quantity = BigDecimal(quantity)
    var cost = BigDecimal(cost)
}

class Product(
    val id: String,
    val name: String,
    val symbol: String,
    val currencyCode: String,
    val exchange: String,
    val sector: String,
    val industry: String?,
    val assetClass: String,
    price: String,
) {
    var price = BigDecimal(price)

    /** A fund's managers: name to biography. */
    val managers = mutableMapOf<String, String>()
}

class Notification(val id: String, val type: String, val title: String, val message: String?)

class Session(val user: User, val accessToken: String, val refreshToken: String, val expiresAt: Instant)

/** Money as the app's DTOs carry it: a decimal string with two places. */
fun BigDecimal.money(): String = setScale(2, RoundingMode.HALF_EVEN).toPlainString()
