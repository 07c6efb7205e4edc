/*
 * Fetches FAQ topics, a topic's article list and one article's details from the API, running each
 * request through the retry strategy and returning the outcome as a Result. Only topics() writes
 * to topicCache, and no method here reads from it.
 */
package faq

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.FAQArticleDTO
import com.bralatro.mobile.android.invest.data.api.model.FAQArticlesDetailsDTO
import com.bralatro.mobile.android.invest.data.api.model.FAQTopicDTO
import com.dropbox.android.external.cache3.CacheBuilder
import app.retry.withRetry

class FAQRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {
    /**
     * Keyed by topic id; entries are added only after a successful topics() call, so it stays
     * empty until then.
     */
    val topicCache = CacheBuilder.newBuilder().build<Long, FAQTopicDTO>()

    suspend fun articleDetails(topicId: String, articleId: String): Result<FAQArticlesDetailsDTO> =
        runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                sinatraApi.getFaqArticle(topicId, articleId)
            }
        }

    suspend fun articlesList(topicId: Long): Result<List<FAQArticleDTO>> =
        runCatchingCancellable {
            val articlesList = networkErrorRetryStrategy.withRetry {
                sinatraApi.getFaqTopic(topicId.toString())
            }
            // Only the articles are returned; any other fields of the topic response are dropped.
            articlesList.articles
        }

    suspend fun topics(): Result<List<FAQTopicDTO>> =
        runCatchingCancellable {
            val topics = networkErrorRetryStrategy.withRetry {
                sinatraApi.getFaqTopics()
            }
            // Run the pending maintenance of every cache segment before storing the fresh topics
            topicCache.cleanUp()
            // With duplicate ids, associateBy keeps the last topic, so the cache holds one entry
            // per id while the returned list keeps every duplicate.
            for ((id, topic) in topics.associateBy { it.id }) {
                topicCache.put(id, topic)
            }
            topics
        }
}
