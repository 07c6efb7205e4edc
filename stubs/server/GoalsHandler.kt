package stubs

import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import okhttp3.mockwebserver.MockResponse

/**
 * An account's savings goals: POST /accounts/{id}/goals (a goal from the wizard's name, type,
 * target and years; refused (422) without a name or a positive target), GET, PATCH (the fields
 * sent) and DELETE /accounts/{id}/goals/{goalId}.
 */
class GoalsHandler : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("POST", "/accounts/{accountId}/goals")?.let { (id) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                val body = call.json() ?: return@authed status(400)
                val name = (body["name"] as? String).orEmpty()
                val target = amount(body["targetAmount"])
                if (name.isBlank() || target == null || target.signum() <= 0) return@authed status(422)
                val years = (body["numberOfYears"] as? String)?.toLongOrNull()
                val goal = Goal("goal-" + System.nanoTime(), name, body["type"] as? String ?: "UNKNOWN", target,
                    years?.let { LocalDate.now(ZoneOffset.UTC).plusYears(it).toString() })
                account.goals += goal
                json(mapOf(
                    "title" to "Your goal is set",
                    "detail" to "$name: £" + "%,.2f".format(target) + (goal.targetDate?.let { " by " + LocalDate.parse(it).format(DateTimeFormatter.ofPattern("MMMM yyyy")) } ?: ""),
                    "ctaTitle" to "Done",
                    "image" to "goal",
                ))
            }
        }
        for (method in listOf("GET", "PATCH", "DELETE")) call.route(method, "/accounts/{accountId}/goals/{goalId}")?.let { (id, goalId) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                val goal = account.goals.find { it.id == goalId } ?: return@authed status(404)
                when (method) {
                    "GET" -> json(dto(account, goal))
                    "DELETE" -> status(204).also { account.goals -= goal }
                    else -> {
                        val body = call.json() ?: return@authed status(400)
                        (body["name"] as? String)?.let { goal.name = it }
                        amount(body["targetAmount"])?.let { goal.target = it }
                        (body["type"] as? String)?.let { goal.type = it }
                        (body["targetDate"] as? String)?.let { goal.targetDate = it.take(10) }
                        (body["status"] as? String)?.let { goal.status = it }
                        status(204)
                    }
                }
            }
        }
        return null
    }

    private fun amount(money: Any?) = ((money as? Map<*, *>)?.get("value") as? String)?.toBigDecimalOrNull()

    private fun dto(account: Account, goal: Goal) = mapOf(
        "id" to goal.id, "name" to goal.name, "accountId" to account.id, "accountType" to account.type,
        "targetAmount" to mapOf("currencyCode" to account.currencyCode, "value" to goal.target.money()),
        "targetDate" to goal.targetDate, "type" to goal.type, "status" to goal.status, "icon" to null,
    )
}
