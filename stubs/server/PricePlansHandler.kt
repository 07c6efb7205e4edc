package stubs

import okhttp3.mockwebserver.MockResponse

/**
 * /price-plans: the plans on offer, the signed-in user's plan (User.pricePlan) and a change
 * to it, whether the user may change to a plan, interest in one and the reason for a change.
 */
class PricePlansHandler : Handler {
    private class Plan(val tier: Int, val name: String, val fee: String, val features: List<String>) {
        /** How User.pricePlan (and the token) names it. */
        val key get() = name.uppercase()
    }

    private val plans = listOf(
        Plan(10, "Essential", "0.00", listOf("Commission-free investing", "General investment account and ISA")),
        Plan(20, "Plus", "4.99", listOf("Everything in Essential", "Higher interest on cash")),
        Plan(30, "Premium", "9.99", listOf("Everything in Plus", "A SIPP", "Priority support")),
    )

    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/price-plans/v2")?.let { return call.authed { json(plans.map(::dto)) } }
        call.route("GET", "/price-plans/v2/current")?.let { return call.authed { user -> json(current(user)) } }
        call.route("POST", "/price-plans/v2/current")?.let {
            return call.authed { user ->
                val plan = plans.find { it.tier.toString() == call.json()?.get("pricePlanId") } ?: return@authed status(400)
                user.pricePlan = plan.key
                json(current(user))
            }
        }
        call.route("GET", "/price-plans/v2/eligibility/{planId}")?.let { (id) ->
            return call.authed { user ->
                // A SIPP comes with Premium: only a user with an ISA may take it up.
                val canChange = id != "30" || user.accounts.any { it.type == "ISA" && it.status == "OPEN" }
                json(mapOf("canChange" to canChange, "prerequisites" to if (canChange) emptyList() else listOf("ISA")))
            }
        }
        call.route("POST", "/price-plans/registerInterest")?.let {
            return call.authed { user ->
                val id = call.json()?.get("pricePlanId") as? String ?: return@authed status(400)
                user.pricePlanInterests += id
                status(204)
            }
        }
        call.route("POST", "/price-plans/v2/reason-for-change")?.let {
            return call.authed { user ->
                val reason = call.json()?.get("reason") as? String ?: return@authed status(400)
                user.pricePlanChangeReasons += reason
                status(204)
            }
        }
        return null
    }

    private fun current(user: User) = mapOf(
        "customerPricePlan" to mapOf("pricePlan" to dto(plans.first { it.key == user.pricePlan }), "pendingPricePlan" to null)
    )

    private fun dto(plan: Plan) = mapOf(
        "id" to plan.tier.toLong(),
        "name" to plan.name,
        "currency" to "GBP",
        "fee" to plan.fee,
        "tier" to mapOf(
            "id" to plan.tier,
            "name" to plan.name,
            "description" to "${plan.name}: £${plan.fee} a month",
            "features" to plan.features.map { mapOf("title" to it, "description" to null, "icon" to null, "link" to null) },
            "icon" to mapOf("type" to "EXTERNAL", "value" to "https://icons.example/plans/${plan.tier}.png"),
        ),
        "nextPaymentDate" to null,
        "planActiveOn" to null,
        "promotion" to null,
    )
}
