package stubs

import okhttp3.mockwebserver.MockResponse

/**
 * The financial-details (AML) questionnaire's status (GET /aml?accountId=): the user's, asked
 * about one of the user's accounts or, without accountId, about the user.
 */
class AmlHandler : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/aml")?.let {
            return call.authed { user ->
                val accountId = call.url.queryParameter("accountId")
                if (accountId != null && user.accounts.none { it.id == accountId }) return@authed status(404)
                json(mapOf("resultCode" to user.amlStatus))
            }
        }
        return null
    }
}
