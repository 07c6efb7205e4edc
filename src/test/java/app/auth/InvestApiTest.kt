/*
 * Calls InvestApi against the server object the way a signed-in session does: an OkHttp client
 * with AuthenticatedHttpClientInterceptor reading tokens from a SessionTokenRepository. signIn
 * gets tokens from the authenticator and stores them in the repository, so it must run before
 * api() is used for calls that need a session. The server is started before each test and closed
 * after it.
 */
package app.auth

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.json.JsonModule
import app.version.PackageVersionProvider
import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import http.ServiceFactory
import kotlinx.coroutines.runBlocking
import network.DeviceIdProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfig
import retrofit2.HttpException
import session.SessionTokenRepository
import session.SinatraAuthenticator
import session.UserCoroutineScope
import stubs.StandIn

/** The signed-in user's calls: InvestApi on the authenticated client, as the user component builds it. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class InvestApiTest {
    private val server = StandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val moshi = JsonModule.provideJson()
    private val deviceIdProvider = DeviceIdProvider(RemoteConfig.DEFAULTS, context)
    private val sessionTokenRepository = SessionTokenRepository(UserCoroutineScope(), moshi)

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.close()

    /**
     * A new client is built on every call, but the interceptor reads from the shared repository,
     * so tokens stored by signIn take effect.
     */
    private fun api(): InvestApi {
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthenticatedHttpClientInterceptor(PackageVersionProvider(context), deviceIdProvider, sessionTokenRepository))
            .build()
        return ServiceFactory.createService(client, moshi, "https://platform-api.broker.example", InvestApi::class.java)
    }

    /**
     * Uses a plain OkHttpClient with no interceptor, because no session exists yet; the tokens are
     * stored paired with null.
     */
    private fun signIn() = runBlocking {
        val answer = SinatraAuthenticator(PackageVersionProvider(context), OkHttpClient(), deviceIdProvider, moshi)
            .getSessionTokens("alice@example.com", "Alice-pass-1")
        sessionTokenRepository.sessionState.value = SessionTokensDTO(answer.accessToken, answer.refreshToken) to null
    }

    @Test
    fun theSignedInUserReadsTheirAccounts() = runBlocking {
        signIn()
        val accounts = api().getAccounts()

        // The GIA comes before the ISA, and the first account's wallets are GBP then USD.
        assertEquals(listOf("GIA", "ISA"), accounts.accountsSummary.map { it.type })
        assertEquals("GBP", accounts.portfolio.valuation.currencyCode)
        assertEquals(listOf("GBP", "USD"), accounts.accountsSummary.first().wallets.map { it.currencyCode })
    }

    @Test
    fun withoutASessionTheServerRefuses() {
        // No tokens were stored, so the server answers 401 and Retrofit raises it as an
        // HttpException.
        val error = assertThrows(HttpException::class.java) { runBlocking { api().getAccounts() } }
        assertEquals(401, error.code())
    }
}
