/*
 * Loads dynamic form definitions from app assets or over HTTP, parses them with Moshi into a Form,
 * and turns the form's pages into a PageGraph that is cached per URL. loadGraph checks the cache
 * first and picks the source by URL scheme. It then prepends an introduction page when the form
 * has one, builds the graph and stores the pair on success. invalidateCache clears one entry or
 * all of them. sendForm posts answers as JSON and parses the reply into a DynamicFormResponse.
 * Reads and posts run on the IO dispatcher inside the retry strategy and report errors as Result
 * failures.
 */
package app.welnono.data

import android.content.Context
import android.net.Uri
import app.core.isNotNull
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.pagegraph.PageGraphBuilder
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.DynamicFormResponse
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Form
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import com.dropbox.android.external.cache3.CacheBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pageflow.PageGraph
import retrofit2.HttpException
import retrofit2.Response

/**
 * Repository to manage dynamic forms data
 */
class WelnoNoRepository(
    private val api: Moshi,
    private val pageGraphBuilder: PageGraphBuilder,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    private val client: HttpClientResolver,
    private val requestBodyAdapter: JsonAdapter<Map<String, Any>>,
    private val context: Context
) {

    /**
     * Lazy, so the Moshi adapter is created on first parse and then shared by asset reads,
     * downloads and form submissions.
     */
    private val responseAdapter by lazy {
        api.adapter(DynamicFormResponse::class.java)
    }

    /**
     * Load a dynamic forms json and build a page graph. The response could load from asset files
     * or downloaded from api url
     */
    suspend fun loadGraph(
        url: String,
        skipCache : Boolean
    ): Result<Pair<Form, PageGraph<Page, Condition>>> {
        // With skipCache true the lookup is bypassed, but a successful load still overwrites the
        // cached entry below, so the call acts as a refresh.
        if (!skipCache) {
            val cachedGraph = cache.getIfPresent(url)
            if (cachedGraph != null) {
                return Result.success(
                    cachedGraph
                )
            }
        }

        // Only the "localasset" scheme reads from assets; any other scheme, or a URL with no
        // scheme, goes to the network.
        val result = when (Uri.parse(url).scheme) {
            "localasset" -> readLocalForm(url)
            else -> downloadRemoteForm(url)
        }.mapCatching { form ->
            if (form.introductionPage.isNotNull()) {
                // The introduction page is wrapped as its own Page and inserted before the form's
                // pages.
                val firstPage = listOf(
                    Page(
                        name = "IntroductionPage",
                        components = listOf(form.introductionPage),
                        isIntroductionPage = true
                    )
                )
                // The copy keeps every other form field and only replaces pages, putting the
                // introduction page at index 0 so the graph sees it as the first page.
                val pagesWithFirstPage = form.copy(
                    pages = firstPage + form.pages
                )
                val pageGraph = PageGraph<Page, Condition>()
                pageGraphBuilder.build(pageGraph, pagesWithFirstPage.pages, null)
                Pair(pagesWithFirstPage, pageGraph)
            } else {
                val pageGraph = PageGraph<Page, Condition>()
                pageGraphBuilder.build(pageGraph, form.pages, null)
                Pair(form, pageGraph)
            }
        }

        // Only successful results are cached; a failed load leaves any earlier entry for the URL
        // in place.
        result.onSuccess {
            cache.put(url, it)
        }

        return result
    }

    private suspend fun downloadRemoteForm(url: String): Result<Form> {
        val result = runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                withContext(Dispatchers.IO) {
                    val response = client.resolveHttpClient().newCall(
                        Request.Builder().url(url.replace("welnono", "https")).build()
                    ).execute()
                    val responseBody = response.body ?: throw Exception("Response body not found")
                    val string = responseBody.string()
                    // A body that parses but has no form is treated as a failure, and the raw body
                    // is put into the message.
                    responseAdapter.fromJson(string)?.form ?: throw Exception("Expected form not found in response $string")
                }
            }
        }
        // Failures are only rethrown when the build type is not "release"
        val exception = result.exceptionOrNull()
        if (exception != null && !"release".equals("release", ignoreCase = true)) {
            throw exception
        }
        return result
    }

    private suspend fun readLocalForm(url: String): Result<Form> = runCatchingCancellable {
        networkErrorRetryStrategy.withRetry {
            withContext(Dispatchers.IO) {
                context.assets.open(Uri.parse(url).host!!).bufferedReader().use {
                    val readText = it.readText()
                    responseAdapter.fromJson(readText)?.form ?: throw Exception("Expected form not found in $readText")
                }
            }
        }
    }

    /**
     * Entries are keyed by the exact URL string and expire ten minutes after being written,
     * however often they are read.
     */
    internal val cache = CacheBuilder.newBuilder().expireAfterWrite(10, TimeUnit.MINUTES).build<String, Pair<Form, PageGraph<Page, Condition>>>()

    /**
     * Invalidates the cached graph for [url], or the whole cache when [url] is null.
     */
    fun invalidateCache(url: String?) {
        if (url == null) {
            cache.invalidateAll()
        } else {
            cache.invalidate(url)
        }
    }

    /**
     * Send form data to the backend
     */
    suspend fun sendForm(url: String, data: Map<String, Any>) : Result<DynamicFormResponse> = withContext(Dispatchers.IO) {
        runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                // Serialization happens inside the retry block, so each attempt encodes data
                // again.
                val requestBodyJson = requestBodyAdapter.toJson(data)
                val response = client.resolveHttpClient().newCall(
                    Request.Builder()
                        .url(url)
                        .method("POST", requestBodyJson.toRequestBody("application/json".toMediaType())).build()
                ).execute()
                val responseBody = response.body
                // Success needs a 2xx status and a body; unlike loadGraph, the whole parsed
                // response is returned, not just its form.
                if (response.isSuccessful) {
                    if (responseBody != null) {
                        val string = responseBody.string()
                        responseAdapter.fromJson(string) ?: throw Exception("Error parsing response $string")
                    } else {
                        throw Exception("Response body not found")
                    }
                } else {
                    // peekBody copies the error body before the response is closed, so the
                    // HttpException still carries that body after the connection is released.
                    throw HttpException(Response.error<Any>(response.peekBody(Long.MAX_VALUE), response.also { it.close() }))
                }
            }
        }
    }
}
