/*
 * Posts the chosen value of a form field as a one-entry JSON object to a given URL and parses the
 * reply, either as a DataSource of picker options or as a list of MapEntry details. Both request
 * methods follow the same path: encode with the map adapter, run a blocking OkHttp call on the IO
 * dispatcher inside the retry strategy, and wrap the outcome in a Result through
 * runCatchingCancellable. Non-success codes and missing bodies turn into Retrofit HttpExceptions
 * built by createErrorResponse.
 */
package app.welnono.data

import com.bralatro.mobile.android.invest.domain.dynamic.forms.RemoteDataSourceConfig
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.domain.dynamic.forms.DataSource
import com.bralatro.mobile.android.invest.domain.dynamic.forms.MapEntry
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import retrofit2.HttpException

class PickerFormRepository(
    private val httpClient: OkHttpClient,
    private val jsonConverter: Moshi,
    private val mapAdapter: JsonAdapter<Map<String, @JvmSuppressWildcards Any?>>,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {
    /**
     * Returns a Result whose value is null when the reply body is JSON null; any exception that
     * leaves the retry block becomes a failed Result.
     */
    suspend fun loadRemoteDataSource(
        selectedOption: Any?,
        optionInputName: String,
        url: String,
    ) = runCatchingCancellable {
        // The request is built inside the retry block, so each attempt makes a new Call, since an
        // OkHttp Call can be executed only once.
        networkErrorRetryStrategy.withRetry {
            // execute() blocks the calling thread, so the call is moved off the caller's
            // dispatcher.
            withContext(Dispatchers.IO) {
                // For optionInputName "country" and selectedOption "DE", the body sent is
                // {"country":"DE"}.
                val jsonBody = mapAdapter
                    .toJson(mapOf(optionInputName to selectedOption))
                val requestBody = jsonBody.toRequestBody(contentType = "application/json".toMediaType())
                val request = Request.Builder()
                    .url(url)
                    .method("POST", requestBody)
                    .build()
                val response = httpClient.newCall(request).execute()
                // Only 2xx codes count as success; any other code skips parsing.
                if (response.isSuccessful) {
                    // A successful response without a body is still treated as an error, carrying
                    // the placeholder text.
                    val responseBody = response.body?.string() ?: throw HttpException(
                        response.createErrorResponse()
                    )
                    jsonConverter.adapter<DataSource>(DataSource::class.java)
                        .fromJson(responseBody)
                } else {
                    throw HttpException(response.createErrorResponse())
                }
            }
        }
    }

    /**
     * The options of a remote data source before the field it depends on holds a value.
     */
    suspend fun getDataSource(config: RemoteDataSourceConfig): DataSource? =
        loadRemoteDataSource(null, config.keys.first(), config.url).getOrNull()

    /**
     * Returns Result<List<MapEntry>>, sending the option's value under optionInputName.
     */
    suspend fun getOptionDetails(
        pickerOption: PickerOption,
        optionInputName: String,
        url: String,
    ) = runCatchingCancellable {
        networkErrorRetryStrategy.withRetry {
            withContext(Dispatchers.IO) {
                val jsonBody = mapAdapter
                    .toJson(mapOf(optionInputName to pickerOption.value))
                val requestBody = jsonBody.toRequestBody(contentType = "application/json".toMediaType())
                val request = Request.Builder()
                    .url(url)
                    .method("POST", requestBody)
                    .build()
                val response = httpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    val responseBody = response.body?.string() ?: throw HttpException(
                        response.createErrorResponse()
                    )
                    // A JSON null reply yields an empty list here, unlike loadRemoteDataSource,
                    // which returns null.
                    jsonConverter
                        .adapter<List<MapEntry>>(MapEntryListTypes.listOfMapEntryType)
                        .fromJson(responseBody) ?: emptyList()
                } else {
                    throw HttpException(response.createErrorResponse())
                }
            }
        }
    }

    // Wraps the response into a Retrofit error response, using a placeholder body when it has none.
    // The body is copied and the response closed, so its connection goes back to the pool.
    private fun Response.createErrorResponse(): retrofit2.Response<Any> {
        // Used only when the response has no body; its media type is left null.
        val buffer = Buffer().writeString("Response body not found", Charsets.UTF_8)
        val fallbackBody = buffer.asResponseBody(null, buffer.size)
        // peekBody with Long.MAX_VALUE copies the whole body without consuming it, so the copy
        // stays readable after use closes the response.
        return use { retrofit2.Response.error(code, body?.let { peekBody(Long.MAX_VALUE) } ?: fallbackBody) }
    }
}
