package stubs

import okhttp3.mockwebserver.MockResponse

/**
 * Transferring investments in from another provider: the transfers screen's widgets (GET
 * /ui-templates/section/profileTransfers, a card a user's open account, each opening the
 * /transfersCarousel dialog) and what that dialog asks before it starts, the user's US tax form
 * (GET /users?scope=us-tax) and whether a valid one is on file (GET /tax-forms/user-status).
 * Listed before TemplatesHandler, which answers every other section.
 */
class TransfersHandler : Handler {
    override fun answer(call: Call): MockResponse? = when {
        call.route("GET", "/ui-templates/section/profileTransfers") != null -> call.authed { user ->
            json(mapOf("components" to user.accounts.filter { it.status == "OPEN" }.map { account ->
                mapOf("button" to mapOf("id" to "transfer-${account.id}", "type" to "button", "label" to "Transfer to your ${account.type}",
                    "footer" to "Move investments from another provider", "url" to "/transfersCarousel", "style" to "CARD"))
            }))
        }
        call.route("GET", "/users") != null && call.url.queryParameter("scope") == "us-tax" -> call.authed { user ->
            json(mapOf("userInfo" to mapOf("formName" to user.usTaxForm)))
        }
        call.route("GET", "/tax-forms/user-status") != null -> call.authed { user ->
            json(mapOf("hasValidUsTaxDeclaration" to user.hasValidUsTaxDeclaration))
        }
        else -> null
    }
}
