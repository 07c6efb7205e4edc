package stubs

import okhttp3.mockwebserver.MockResponse

/** /marketingPreferences: GET reads the signed-in user's marketing channels, POST replaces them and answers them back. */
class MarketingHandler : Handler {
    private val flags = listOf("allowMail", "allowProfiling", "allowSms", "allowTelephone", "blockMarketing")
    private val emailFlags = listOf("allowCmcNewsUpdates", "allowMarketNewsAnalysis", "allowTradingEducation")

    override fun answer(call: Call): MockResponse? = when {
        call.route("GET", "/marketingPreferences") != null -> call.authed { user -> json(user.marketing) }
        call.route("POST", "/marketingPreferences") != null -> call.authed { user ->
            val sent = call.json() ?: return@authed status(400)
            val email = sent["email"] as? Map<*, *> ?: return@authed status(400)
            if (flags.any { sent[it] !is Boolean } || emailFlags.any { email[it] !is Boolean }) return@authed status(400)
            user.marketing = flags.associateWith { sent[it] } + ("email" to emailFlags.associateWith { email[it] })
            json(user.marketing)
        }
        else -> null
    }
}
