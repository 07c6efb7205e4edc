package session

import com.bralatro.mobile.android.invest.data.session.AuthenticationResponseDTO
import com.bralatro.mobile.android.invest.domain.exceptions.DuplicatedUserApplicationException
import com.bralatro.mobile.android.invest.domain.exceptions.InvalidCredentialsException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceOnMaintenanceException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceTemporaryUnavailableException
import com.bralatro.mobile.android.invest.domain.exceptions.UpgradeRequiredException
import com.bralatro.mobile.android.invest.domain.login.model.UserCredentials
import cq.b0_2
import cq.x_2
import cq.z_2
import gp.e
import i7.VersionSource
import java.net.HttpURLConnection
import app.version.PackageVersionProvider
import network.DeviceIdProvider
import kk.e0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.OrderMappers

class SinatraAuthenticator(
    authConfig: PackageVersionProvider,
    private val okHttpClient: z_2,
    private val deviceIdProvider: DeviceIdProvider,
    private val converter: e0_2
) {
    private val authConfig: VersionSource = authConfig

    suspend fun getSessionTokens(username: String, password: String): AuthenticationResponseDTO {
        // Serialization runs on the Default dispatcher, off the caller's thread.
        val userCredentials = withContext(Dispatchers.Default) {
            OrderMappers.adapter(converter, UserCredentials::class.java).e(
                UserCredentials(
                    username,
                    password
                )
            )
        }

        val request = b0_2.a_2().apply {
            configureAuthenticateRequest(
                deviceIdProvider.getDeviceId(),
                authConfig.getVersionName(),
            )
            d("POST", cq.e0_2.a_2.a(userCredentials!!, x_2.a_2.a("application/json")))
        }.run {
            a()
        }

        // The blocking call runs on the IO dispatcher, so the caller's thread is not held by
        // network I/O.
        val response = withContext(Dispatchers.IO) {
            okHttpClient.b(request).e()
        }

        // Only 200 falls through to parsing, and every other code throws. 503 must stay above the
        // 501 range, since the first matching branch wins.
        when (response.e) {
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
                throw Exception("Error in authentication service")
            }
            else -> {
                throw Exception("Unexpected authentication error. Http code: ${response.e}")
            }
        }

        // A response with a null h throws on the assertion, and a null parse result becomes
        // "Session tokens not found".
        return withContext(Dispatchers.Default) {
            OrderMappers.adapter(converter, AuthenticationResponseDTO::class.java)
                .a(response.h!!.f())
        } ?: throw Exception("Session tokens not found")
    }

}
