package stubs

import okhttp3.mockwebserver.MockResponse

/** Help: the FAQ topics (GET /faq/topics), a topic's articles (GET /faq/topics/{topicId}) and an article (…/articles/{articleId}). */
class FaqHandler(private val state: State) : Handler {
    private val faq get() = state.faq

    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/faq/topics")?.let {
            return call.authed { json(faq.topics.map { mapOf("id" to it.id, "name" to it.name) }) }
        }
        call.route("GET", "/faq/topics/{topicId}")?.let { (topicId) ->
            return call.authed {
                val topic = faq.topic(topicId) ?: return@authed status(404)
                json(mapOf("articles" to topic.articles.map { mapOf("id" to it.id, "topicId" to topic.id, "title" to it.title) }))
            }
        }
        call.route("GET", "/faq/topics/{topicId}/articles/{articleId}")?.let { (topicId, articleId) ->
            return call.authed {
                val topic = faq.topic(topicId) ?: return@authed status(404)
                val article = topic.articles.find { it.id == articleId } ?: return@authed status(404)
                json(mapOf("id" to article.id, "topicId" to topic.id, "title" to article.title, "body" to article.body))
            }
        }
        return null
    }
}

/** The help centre's topics, each with its articles (an article's body is HTML). */
class Faq {
    val topics = mutableListOf(
        FaqTopic(1, "Payments", mutableListOf(
            FaqArticle("card-payments", "How long does a card payment take?", "<p>Card payments arrive within two hours.</p>"),
            FaqArticle("bank-transfers", "How do I pay in by bank transfer?", "<p>Use your account number as the reference.</p>"),
        )),
        FaqTopic(2, "Investing", mutableListOf(
            FaqArticle("dealing-times", "When are orders placed?", "<p>Orders are placed while the market is open.</p>"),
        )),
    )

    fun topic(id: String) = topics.find { it.id.toString() == id }
}

class FaqTopic(val id: Long, val name: String, val articles: MutableList<FaqArticle>)

class FaqArticle(val id: String, val title: String, val body: String)
