/*
 * Keeps a user session's tokens fresh: a loop sleeps until shortly before the stored access token
 * expires, then exchanges the refresh token for new tokens over HTTP. Each fetch runs under the
 * retry strategy, and any code other than 200 becomes a typed exception. A successful result is
 * stored in sessionTokenRepository.sessionState together with the decoded JWT payload. That stored
 * state sets the next wait and tells the loop whether the refresh succeeded.
 */
package session

import android.util.Base64
import app.core.runCatchingCancellable
import app.version.PackageVersionProvider
import app.retry.withRetry
import com.bralatro.mobile.android.invest.data.session.JwtPayload
import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import com.bralatro.mobile.android.invest.domain.exceptions.DuplicatedUserApplicationException
import com.bralatro.mobile.android.invest.domain.exceptions.InvalidCredentialsException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceOnMaintenanceException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceTemporaryUnavailableException
import com.bralatro.mobile.android.invest.domain.exceptions.UpgradeRequiredException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import network.DeviceIdProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class TokenRefreshJob(
    private val appConfig: PackageVersionProvider,
    private val okHttpClient: OkHttpClient,
    private val deviceIdProvider: DeviceIdProvider,
    val moshi: Moshi,
    private val networkErrorRetryStrategy: TokenRefreshNetworkErrorStrategy,
    private val userCoroutineScope: UserCoroutineScope,
    private val sessionTokenRepository: SessionTokenRepository
) {

    /**
     * Holds the looping coroutine launched by start; cancelling it ends the refresh cycle.
     */
    internal var refreshJob: Job? = null

    fun start() {
        refreshJob = userCoroutineScope.launch {
            while (true) {

                // The wait aims at shortExpiryWindow ms before expiredAt (epoch seconds) and is
                // clamped to 0..longExpiryWindow; with no decoded payload it is longExpiryWindow.
                // E.g. expiry 600 s away, short 60000, long 300000: 540000 is capped to 300000, so
                // the loop wakes early and recomputes.
                val delay = sessionTokenRepository.sessionState.value.second?.let {
                    val refreshTime = Instant.ofEpochSecond(it.expiredAt)
                        .minusMillis(sessionTokenRepository.shortExpiryWindow)
                    val durationUntilRefresh = ChronoUnit.MILLIS.between(Instant.now(), refreshTime)

                    durationUntilRefresh
                        .coerceAtLeast(0)
                        .coerceAtMost(sessionTokenRepository.longExpiryWindow)
                } ?: sessionTokenRepository.longExpiryWindow

                delay(delay)

                val stateBeforeRefresh = sessionTokenRepository.sessionState.value
                refreshTokens()
                // storeTokens always assigns a new pair, so an unchanged reference means nothing
                // was stored; the extra wait stops a failing refresh, whose delay may be 0, from
                // looping without pause.
                if (sessionTokenRepository.sessionState.value === stateBeforeRefresh) {
                    delay(sessionTokenRepository.shortExpiryWindow)
                }

            }
        }
    }

    /**
     * Sends the refresh token in a JSON body and the access token as a bearer header, both read
     * from tokens.value when the call starts.
     */
    private suspend fun fetchNewTokens(): SessionTokensDTO {
        val currentTokens = sessionTokenRepository.tokens.value

        val jsonBody = withContext(Dispatchers.Default) {
            buildJsonObject {
                put("grant_type", JsonPrimitive("refresh_token"))
                put("refresh_token", JsonPrimitive(currentTokens.refreshToken))
            }.toString()
        }

        val request = Request.Builder().apply {
            configureAuthenticateRequest(
                deviceId = deviceIdProvider.deviceId(),
                userAgent = appConfig.versionName,
            )
            addHeader("Authorization", "Bearer ${currentTokens.accessToken}")
            method("PATCH", jsonBody.toRequestBody("application/json".toMediaType()))
        }.build()


        val response = withContext(Dispatchers.IO) {
            okHttpClient.newCall(request).await()
        }

        // The first matching branch wins, so 503 never reaches the 501-and-up range. A 500 falls
        // through to the unexpected-error branch.
        // Every code but 200 throws below, so its response is closed first; the parser closes a 200's body.
        if (response.code != 200) response.close()
        when (response.code) {
            200 -> {
                // A 200 whose body parses to null is turned into a failure instead of an empty
                // result.
                return withContext(Dispatchers.Default) {
                    SessionTokensParser(moshi, response).parse()
                } ?: throw Exception("Session tokens not found")
            }

            403 ->
                throw InvalidCredentialsException()

            426 ->
                throw UpgradeRequiredException()

            422 ->
                throw DuplicatedUserApplicationException()

            503 ->
                throw ServiceOnMaintenanceException()

            423 ->
                throw ServiceTemporaryUnavailableException()

            in 501..Int.MAX_VALUE ->
                throw Exception("Error in authentication service")

            else ->
                throw Exception("Unexpected authentication error. Http code: ${response.code}")
        }
    }

    /**
     * The result of runCatchingCancellable is unused, so whatever it catches is dropped and
     * sessionState stays as it was, which start relies on.
     */
    suspend fun refreshTokens() {
        runCatchingCancellable {
            // Each attempt builds a new request from the current tokens;
            // networkErrorRetryStrategy's handle decides whether another attempt follows.
            val sessionTokens = networkErrorRetryStrategy.withRetry {
                fetchNewTokens()
            }
            storeTokens(sessionTokens)
        }
    }

    fun storeTokens(sessionTokens: SessionTokensDTO) {
        val moshi = sessionTokenRepository.moshi
        val token = sessionTokens.accessToken
        val parts = token.split(".")

        // a token ending with "." has an empty signature part
        val jwt = parts
            .takeIf { it.size == 2 && token.endsWith(".") }
            ?.let { listOf(it[0], it[1], "") }
            ?: parts

        // A token without exactly three parts throws here, before sessionState is touched.
        require(jwt.size == 3) { "The token was expected to have 3 parts, but got ${jwt.size}." }

        // A payload that fails to decode or parse becomes null, but the tokens are still stored;
        // start then waits longExpiryWindow.
        val jwtPayload = try {
            val jwtIdPayload = String(
                Base64.decode(jwt[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                Charsets.UTF_8
            )
            moshi.adapter(JwtPayload::class.java).fromJson(jwtIdPayload)
        } catch (_: Throwable) {
            null
        }

        sessionTokenRepository.sessionState.value = sessionTokens to jwtPayload
    }
}
