package stubs

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import javax.imageio.ImageIO
import okio.Buffer
import okhttp3.mockwebserver.MockResponse

/**
 * The server-driven ("NorteFen") widgets: GET /ui-templates/screen/{screenId} (the screen's sections),
 * GET /ui-templates/section/{sectionId} (its widgets, each wrapped as {type: widget}, less those the
 * user dismissed through /ui-settings), GET /accounts/{accountId}/widgets, the home tiles (GET /tiles) and
 * their icons (icons.example).
 * The widgets are built from the user's accounts, positions and the products.
 */
class TemplatesHandler(private val state: State) : Handler {
    /** The sections of each screen; a screen not named here has one section of its own id. */
    private val screens = mapOf(
        "home" to listOf("homeValuation", "homeTiles", "homeAccounts", "homeOffers"),
        "profile" to listOf("profileOffers"),
    )

    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/ui-templates/screen/{screenId}")?.let { (screen) ->
            return call.authed { json(mapOf("sections" to (screens[screen] ?: listOf(screen)).map { mapOf("id" to it, "pollingTime" to null) })) }
        }
        call.route("GET", "/ui-templates/section/{sectionId}")?.let { (section) ->
            return call.authed { user -> json(mapOf("components" to visible(user, section(user, section, call)))) }
        }
        call.route("GET", "/accounts/{accountId}/widgets")?.let { (id) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                json(mapOf("components" to visible(user, accountWidgets(account))))
            }
        }
        if (call.method == "GET" && call.url.host == "icons.example") return icon(call.path)
        call.route("GET", "/tiles")?.let {
            return call.authed { user -> json(mapOf("tileConfig" to tiles(user))) }
        }
        return null
    }

    /** The widgets less those the user dismissed (by id). */
    private fun visible(user: User, widgets: List<Map<String, Any?>>) =
        widgets.filter { wrapped -> user.uiSettings[(wrapped.values.single() as Map<*, *>)["id"]] != true }

    private fun section(user: User, section: String, call: Call): List<Map<String, Any?>> = when (section) {
        "homeValuation" -> listOf(widget("placeholder", "portfolioValuation", "properties" to listOf(
            mapOf("id" to "portfolioValuation", "label" to "Total value", "value" to user.accounts.sumOf(::value).money()),
            mapOf("id" to "investmentsValuation", "label" to "Investments", "value" to user.accounts.sumOf(::investments).money()),
            mapOf("id" to "cashValuation", "label" to "Cash", "value" to user.accounts.sumOf { value(it) - investments(it) }.money()),
        )))
        "homeTiles" -> listOf(widget("placeholder", "tiles", "properties" to emptyList<Any>()))
        "homeAccounts" -> listOf(widget("grid", "accountsGrid", "label" to "Your accounts", "numberOfColumns" to 2,
            "properties" to user.accounts.map {
                widget("accountCell", it.id + "-value", "name" to it.type + " account", "balance" to "£" + "%,.2f".format(value(it)), "enabled" to true,
                    "url" to "/accounts/${it.id}", "icon" to mapOf("url" to "https://icons.example/${it.type}.png", "bgColor" to "#1E6B6B"))
            }))
        "homeOffers", "profileOffers" -> listOf(
            widget("text", "$section-heading", "value" to "For you"),
            widget("button", "inviteFriend", "label" to "Invite a friend", "footer" to "Get £50 each when they invest",
                "url" to "https://invest.example/invite", "style" to "CARD", "dismissable" to true),
            widget("button", "isaTransfer", "label" to "Transfer an ISA", "footer" to "Bring your other ISAs together",
                "url" to "welnono://api.forms.example/forms/isa-transfer", "style" to "CARD", "dismissable" to true),
        )
        "orders" -> user.accounts.find { it.id == call.url.queryParameter("tradingAccountId") }?.let(::orderWidgets).orEmpty()
        else -> call.url.queryParameter("tradingAccountId")?.let { id -> user.accounts.find { it.id == id } }?.let(::accountWidgets)
            ?: call.url.queryParameter("productId")?.let(state.products::get)?.let { product ->
                listOf(widget("infoCards", "keyFacts", "label" to "Key facts", "properties" to listOf(
                    mapOf("label" to "Exchange", "value" to product.exchange),
                    mapOf("label" to "Sector", "value" to product.sector),
                    mapOf("label" to "Price", "value" to product.price.money() + " " + product.currencyCode),
                )))
            } ?: emptyList()
    }

    private fun accountWidgets(account: Account) = listOf(
        widget("stackedValueWithLabel", "${account.id}-value", "label" to "Account value", "value" to "£" + "%,.2f".format(value(account))),
        widget("infoCards", "${account.id}-cash", "label" to "Cash", "properties" to account.wallets.map {
            mapOf("label" to it.currencyCode, "value" to it.available.money())
        }),
    ) + account.goals.map { widget("button", it.id, "label" to it.name, "footer" to "Goal: £" + "%,.2f".format(it.target), "url" to "/accounts/${account.id}/goals/${it.id}", "style" to "CARD") } +
        widget("button", "${account.id}-goal", "label" to "Set a goal", "url" to "/dynamic-forms/createAccountGoal?accountId=${account.id}", "style" to "CARD")

    /** The account's pending orders (the orders tab), each a card that opens the order's details. */
    private fun orderWidgets(account: Account) = account.orders.filter { it.status == "PENDING" }.map { order ->
        widget("button", "order-${order.id}", "label" to "${order.side.replaceFirstChar(Char::titlecase)} limit order: ${state.products.getValue(order.productId).name}",
            "footer" to "${order.quantity.stripTrailingZeros().toPlainString()} shares at ${order.limitPrice} ${order.wallet}", "style" to "CARD",
            "url" to "/pendingOrders?accountId=${account.id}&orderId=${order.id}&productId=${order.productId}")
    }

    private fun tiles(user: User) = listOf(
        Triple("tile-isa", "Open an ISA", "https://invest.broker.example/isa-open-account"),
        Triple("tile-transfer", "Transfer in", "transfers"),
        Triple("tile-help", "Help centre", "https://invest.example/help"),
    ).filter { (id) -> id != "tile-isa" || user.accounts.none { it.type == "ISA" } }.mapIndexed { order, (id, title, link) ->
        mapOf(
            "id" to id, "title" to title, "type" to "TILE", "order" to order,
            "isAvailableWithLimitedAccess" to (id == "tile-help"),
            "icon" to mapOf("type" to "EXTERNAL", "value" to "https://icons.example/$id.png"),
            "link" to mapOf("type" to if (id == "tile-help") "EXTERNAL" else "INTERNAL", "value" to link),
        )
    }

    /** A tile's icon: a small PNG of one colour, drawn from its path. */
    private fun icon(path: String): MockResponse {
        val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
        image.graphics.apply { color = Color(path.hashCode() and 0xFFFFFF); fillRect(0, 0, 32, 32) }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
    }

    /** The account's worth in pounds: its wallets and its positions at the products' prices. */
    private fun value(account: Account): BigDecimal =
        account.wallets.sumOf { state.convert(it.available + it.reserved, it.currencyCode, "GBP") } + investments(account)

    private fun investments(account: Account): BigDecimal =
        account.positions.sumOf { state.products.getValue(it.productId).let { p -> state.convert(it.quantity * p.price, p.currencyCode, "GBP") } }

    private fun widget(type: String, id: String, vararg fields: Pair<String, Any?>) = mapOf(type to mapOf("id" to id, "type" to type, *fields))
}
