package stubs

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import okhttp3.mockwebserver.MockResponse

/**
 * An account's activity (GET /activities, /activities/config, /activities/{id}): the entries the
 * accounts' histories hold, newest first, filtered by date range and type, in pages of [PAGE]
 * whose next cursor is the x-cmc-next-from header.
 */
class ActivitiesHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/activities/config")?.let {
            return call.authed { user ->
                val account = user.accounts.find { it.id == call.url.queryParameter("account_id") } ?: return@authed status(404)
                json(mapOf(
                    "minStartDate" to account.openDate.take(10),
                    "activityTypes" to account.activities.map { it.type }.distinct().map { mapOf("label" to label(it), "value" to it) },
                ))
            }
        }
        call.route("GET", "/activities/{activityId}")?.let { (id) ->
            return call.authed { user ->
                user.accounts.firstNotNullOfOrNull { account -> account.activities.find { it.id == id }?.let { dto(account, it) } }
                    ?.let(::json) ?: status(404)
            }
        }
        call.route("GET", "/activities")?.let {
            return call.authed { user ->
                val account = user.accounts.find { it.id == call.url.queryParameter("account_id") } ?: return@authed status(404)
                fun day(name: String) = call.url.queryParameter(name)?.let { LocalDate.parse(it.take(10)) }
                val start = day("start_date")
                val end = day("end_date")
                val type = call.url.queryParameter("activity_type")
                val matching = account.activities.sortedByDescending { it.timestamp }.filter { activity ->
                    val date = Instant.parse(activity.timestamp).atZone(ZoneOffset.UTC).toLocalDate()
                    (start == null || !date.isBefore(start)) && (end == null || !date.isAfter(end)) &&
                        (type.isNullOrEmpty() || activity.type == type)
                }
                val from = call.url.queryParameter("from")?.toInt() ?: 0
                val page = matching.drop(from).take(PAGE)
                json(page.map { dto(account, it) }).apply {
                    if (from + PAGE < matching.size) setHeader("x-cmc-next-from", (from + PAGE).toString())
                }
            }
        }
        return null
    }

    private fun label(type: String) = type.lowercase().replaceFirstChar(Char::uppercase)

    private fun dto(account: Account, activity: Activity) = mapOf(
        "id" to activity.id,
        "accountId" to account.id,
        "timestamp" to activity.timestamp,
        "type" to activity.type,
        "name" to activity.name,
        "description" to activity.description,
        "linkedDocumentId" to activity.id.takeIf { activity.type == "TRADE" }, // a trade's contract note (AccountDocumentsHandler)
        "properties" to listOf(
            mapOf("name" to "amount", "label" to "Amount", "format" to "currency", "value" to activity.amount,
                "currencyCode" to account.currencyCode, "numberOfDecimals" to 2),
            mapOf("name" to "type", "label" to "Type", "format" to "string", "value" to label(activity.type)),
        ),
    )

    companion object {
        const val PAGE = 20
    }
}
