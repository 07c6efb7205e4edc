package stubs

import okhttp3.mockwebserver.MockResponse

/** App feedback: POST /feedback with a message and its topic (a FeedbackCategory). */
class FeedbackHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("POST", "/feedback")?.let {
            return call.authed { user ->
                val body = call.json() ?: return@authed status(400)
                val message = body["message"] as? String
                val topic = body["topic"] as? String
                if (message.isNullOrBlank() || topic !in TOPICS) return@authed status(400)
                state.feedback += Feedback(user.username, topic!!, message)
                status(201)
            }
        }
        return null
    }

    companion object {
        val TOPICS = setOf("FEATURES", "SIGN_UP", "ADD_WITHDRAW_CASH", "BUYING_AND_SELLING", "ASSETS", "EASE_OF_USE", "PERFORMANCE", "GENERAL")
    }
}

class Feedback(val username: String, val topic: String, val message: String)
