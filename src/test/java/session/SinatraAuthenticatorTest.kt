/*
 * Calls SinatraAuthenticator.getSessionTokens against a server object that is started before each
 * test and closed after it, using a fresh authenticator for each call. One test checks the
 * returned tokens and the request the server recorded. The other switches the server's refusal
 * flags one at a time and checks which domain exception each refusal becomes.
 */
package session

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.json.JsonModule
import app.version.PackageVersionProvider
import com.bralatro.mobile.android.invest.domain.exceptions.InvalidCredentialsException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceOnMaintenanceException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceTemporaryUnavailableException
import com.bralatro.mobile.android.invest.domain.exceptions.UpgradeRequiredException
import kotlinx.coroutines.runBlocking
import network.DeviceIdProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfig
import stubs.StandIn

/** Signing in against the stand-in server: the answers the app turns into a session or an error. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SinatraAuthenticatorTest {
    private val server = StandIn()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.close()

    /**
     * The authenticator is built from the real version and device-id providers over the
     * Robolectric application context, the default RemoteConfig values and the app's Json.
     */
    private fun authenticator(): SinatraAuthenticator {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return SinatraAuthenticator(
            PackageVersionProvider(context),
            OkHttpClient(),
            DeviceIdProvider(RemoteConfig.DEFAULTS, context),
            JsonModule.provideJson()
        )
    }

    @Test
    fun signingInSendsTheCredentialsAndReturnsTheTokens() = runBlocking {
        val tokens = authenticator().getSessionTokens("alice@example.com", "Alice-pass-1")

        // Three dot-separated parts is the shape of a JSON Web Token.
        assertEquals(3, tokens.accessToken.split(".").size)
        assertTrue(tokens.refreshToken.isNotEmpty())
        // single fails unless exactly one recorded request went to /authenticate.
        val call = server.received.single { it.url.encodedPath == "/authenticate" }
        assertEquals("POST", call.method)
        // The request body is JSON, with the email under the key username.
        assertEquals("alice@example.com", call.json()!!["username"])
        // Only the prefix acme.Android. of the User-Agent is pinned.
        assertTrue(call.headers["User-Agent"]!!.startsWith("acme.Android."))
    }

    @Test
    fun refusalsBecomeTheErrorsTheLoginScreenShows() {
        // With no flag set, a wrong password alone gives InvalidCredentialsException.
        assertThrows(InvalidCredentialsException::class.java) {
            runBlocking { authenticator().getSessionTokens("alice@example.com", "wrong") }
        }
        server.upgradeRequired = true
        assertThrows(UpgradeRequiredException::class.java) {
            runBlocking { authenticator().getSessionTokens("alice@example.com", "Alice-pass-1") }
        }
        // Each flag is cleared before the next one is set, so every call meets exactly one
        // refusal.
        server.upgradeRequired = false
        server.maintenance = true
        assertThrows(ServiceOnMaintenanceException::class.java) {
            runBlocking { authenticator().getSessionTokens("alice@example.com", "Alice-pass-1") }
        }
        server.maintenance = false
        server.temporarilyUnavailable = true
        assertThrows(ServiceTemporaryUnavailableException::class.java) {
            runBlocking { authenticator().getSessionTokens("alice@example.com", "Alice-pass-1") }
        }
    }
}
