package stubs

/**
 * An account document (GET /documents/{documentId}): a trade's contract note, "CN:" and the id of
 * the TRADE activity that links it (ActivitiesHandler), as a PDF of the trade held inline.
 */
class AccountDocumentsHandler : Handler {
    override fun answer(call: Call) = call.route("GET", "/documents/{documentId}")?.let { (id) ->
        call.authed { user ->
            val trade = user.accounts.flatMap { it.activities }.find { "CN:${it.id}" == id && it.type == "TRADE" }
                ?: return@authed status(404)
            val note = DocumentsHandler.pdf("Contract note: ${trade.name}, ${trade.description}, ${trade.amount} on ${trade.timestamp.take(10)}")
            json(mapOf("documentType" to "DOCUMENT", "contentType" to "application/pdf", "content" to note))
        }
    }
}
