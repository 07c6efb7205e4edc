package stubs

import okhttp3.mockwebserver.MockResponse

/**
 * ESG preferences: GET and PUT /esg-preferences (the items, each chosen 1 or not 0) and GET
 * /esg-preferences/validate?product_id= (not-set with nothing chosen, a warning when the product's
 * sector or industry is one the user chose to avoid, else ok); and the terms the app explains
 * (GET /assets/txt/info-popup.json), each item by its label, and the products' terms.
 */
class EsgHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/esg-preferences")?.let {
            return call.authed { user -> json(mapOf("items" to items(user))) }
        }
        call.route("PUT", "/esg-preferences")?.let {
            return call.authed { user ->
                @Suppress("UNCHECKED_CAST")
                val items = call.json()?.get("items") as? List<Map<String, Any?>> ?: return@authed status(400)
                if (items.any { it["id"] !in AVOID }) return@authed status(400)
                items.forEach { user.esgPreferences[it["id"] as String] = (it["value"] as Number).toInt() }
                status(204)
            }
        }
        call.route("GET", "/assets/txt/info-popup.json")?.let {
            return json(AVOID.values.associate { (label, areas) ->
                label to mapOf("title" to label, "description" to "Leaves out the products of: " + areas.joinToString() + ".")
            } + ProductsHandler.terms)
        }
        call.route("GET", "/esg-preferences/validate")?.let {
            return call.authed { user ->
                val product = state.products[call.url.queryParameter("product_id")] ?: return@authed status(404)
                val chosen = AVOID.filterKeys { user.esgPreferences[it] == 1 }
                val clashes = chosen.filterValues { (_, areas) -> product.sector in areas || product.industry in areas }
                json(when {
                    chosen.isEmpty() -> mapOf("status" to "not-set", "title" to "No ESG preferences set",
                        "body" to "Set your preferences to see how ${product.name} matches them.")
                    clashes.isEmpty() -> mapOf("status" to "ok", "title" to "Matches your ESG preferences",
                        "body" to "${product.name} is in none of the areas you avoid.")
                    else -> mapOf("status" to "warning", "title" to "Does not match your ESG preferences",
                        "body" to "${product.name} is in an area you avoid: " + clashes.values.joinToString { it.first } + ".")
                })
            }
        }
        return null
    }

    private fun items(user: User) = AVOID.map { (id, item) -> mapOf("id" to id, "label" to item.first, "value" to (user.esgPreferences[id] ?: 0)) }

    private companion object {
        /** Each item: its label and the sectors or industries it avoids. */
        val AVOID = mapOf(
            "weapons" to ("Avoid weapons and defence" to setOf("Aerospace", "Defence")),
            "fossil_fuels" to ("Avoid fossil fuels" to setOf("Energy", "Oil & Gas")),
            "tobacco" to ("Avoid tobacco" to setOf("Tobacco")),
        )
    }
}
