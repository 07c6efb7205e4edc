/*
 * Logs a user in by POSTing JSON credentials and decoding the returned session tokens.
 * Serialization and decoding run on the Default dispatcher and the blocking call on IO. The
 * request is configured with the device id and version name. Non-200 codes close the response and
 * map to domain exceptions.
 */
package session

import com.bralatro.mobile.android.invest.data.session.AuthenticationResponseDTO
import com.bralatro.mobile.android.invest.domain.exceptions.DuplicatedUserApplicationException
import com.bralatro.mobile.android.invest.domain.exceptions.InvalidCredentialsException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceOnMaintenanceException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceTemporaryUnavailableException
import com.bralatro.mobile.android.invest.domain.exceptions.UpgradeRequiredException
import com.bralatro.mobile.android.invest.domain.login.model.UserCredentials
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import app.versioning.VersionSource
import java.net.HttpURLConnection
import app.version.PackageVersionProvider
import network.DeviceIdProvider
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SinatraAuthenticator(
    authConfig: PackageVersionProvider,
    private val okHttpClient: OkHttpClient,
    private val deviceIdProvider: DeviceIdProvider,
    private val converter: Moshi
) {
    /**
     * Kept under the VersionSource type; only getVersionName is read from it.
     */
    private val authConfig: VersionSource = authConfig

    suspend fun getSessionTokens(username: String, password: String): AuthenticationResponseDTO {
        val userCredentials = withContext(Dispatchers.Default) {
            converter.adapter(UserCredentials::class.java).toJson(
                UserCredentials(
                    username,
                    password
                )
            )
        }

        val request = Request.Builder().apply {
            configureAuthenticateRequest(
                deviceIdProvider.deviceId(),
                authConfig.getVersionName(),
            )
            method("POST", userCredentials!!.toRequestBody("application/json".toMediaType()))
        }.run {
            build()
        }

        // execute() blocks, so it runs on the IO dispatcher; network failures propagate as its
        // exceptions.
        val response = withContext(Dispatchers.IO) {
            okHttpClient.newCall(request).execute()
        }

        // Closed before the when so every throwing branch releases the connection, while a 200
        // stays open for the body read below.
        if (response.code != HttpURLConnection.HTTP_OK) response.close()
        // Example: 403 gives InvalidCredentialsException, 503 matches its own branch before the
        // 501-and-up range, and 404 falls to the generic error.
        when (response.code) {
            HttpURLConnection.HTTP_OK -> {
                //success
            }
            HttpURLConnection.HTTP_FORBIDDEN -> {
                throw InvalidCredentialsException()
            }
            426 -> {
                throw UpgradeRequiredException()
            }
            422 -> {
                throw DuplicatedUserApplicationException()
            }
            HttpURLConnection.HTTP_UNAVAILABLE -> {
                throw ServiceOnMaintenanceException()
            }
            423 -> {
                throw ServiceTemporaryUnavailableException()
            }
            in 501..Int.MAX_VALUE -> {
                // Reached for 501, 502, 504 and higher codes.
                throw Exception("Error in authentication service")
            }
            else -> {
                throw Exception("Unexpected authentication error. Http code: ${response.code}")
            }
        }

        // string() reads and closes the body; a null decode result ends in the not-found
        // exception.
        return withContext(Dispatchers.Default) {
            converter.adapter(AuthenticationResponseDTO::class.java)
                .fromJson(response.body!!.string())
        } ?: throw Exception("Session tokens not found")
    }

}
