package stubs

import java.time.Instant
import okhttp3.mockwebserver.MockResponse

/**
 * Closing all of the user's accounts (PUT /offboarding/closeAllAccounts, with the reason): every
 * account closes and the user's access becomes CLOSED, as for carol; 204. A reason is required.
 */
class OffboardingHandler : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("PUT", "/offboarding/closeAllAccounts")?.let {
            return call.authed { user ->
                if ((call.json()?.get("reason") as? String).isNullOrBlank()) return@authed status(400)
                user.accounts.forEach { it.status = "CLOSED" }
                user.access = "CLOSED"
                user.route = "CLOSED"
                user.closureRequestedAt = Instant.now().toString()
                status(204)
            }
        }
        return null
    }
}
