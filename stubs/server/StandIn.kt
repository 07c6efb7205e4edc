/*
 * A stand-in for the app's servers, for tests: NOT the real servers, nor a copy of them. It answers
 * some of the app's calls (signing in, InvestApi, PlatformApi) from a small in-memory state that
 * it seeds with a few users, accounts, wallets and products (State.seed), on okhttp's
 * MockWebServer.
 *
 * The app's hosts are fixed https URLs. The test JVM resolves them to the loopback address
 * through -Djdk.net.hosts.file=stubs/server/hosts (surefire's argLine in pom.xml); the stand-in listens
 * on port 443 there with a certificate for those names, made at start, and makes the JVM trust it
 * (Tls.trustInThisJvm), so OkHttp clients built after start() connect with default trust.
 *
 * In a test:  StandIn().use { server -> server.start(); … server.received … }
 * By hand:    mvn -q -o test-compile && java -cp "target/test-classes:target/classes:$(mvn -q -o
 *             dependency:build-classpath -Dmdep.outputFile=/dev/stdout)" stubs.StandInKt [port]
 *
 * Each resource area is one Handler (AuthHandler, AccountsHandler, …); a new area is a new
 * Handler added to the list below.
 */
package stubs

import java.io.Closeable
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandIn(val state: State = State().seed()) : Closeable {
    /** Every request received, in order (its body read as text), for tests to check. */
    val received: MutableList<Call> = CopyOnWriteArrayList()

    /** Every call answers 503, the service being down for maintenance (/systemStatus says MAINTENANCE). */
    var maintenance by state::maintenance

    /** Every call answers 423, the service being temporarily unavailable. */
    var temporarilyUnavailable by state::temporarilyUnavailable

    /** Every call answers 426, this app version having to be upgraded. */
    var upgradeRequired by state::upgradeRequired

    /** How long an access token is valid from its issue. */
    var accessTokenLifetime: Duration = Duration.ofMinutes(15)

    private val handlers = listOf(
        AuthHandler(state) { accessTokenLifetime },
        PlatformHandler(state),
        UsersHandler(),
        AccountsHandler(state),
        ProductsHandler(state),
        LogosHandler(state),
        PushHandler(),
        PrivacyHandler(state),
        UiSettingsHandler(),
        TransfersHandler(),
        TemplatesHandler(state),
        NotificationsHandler(),
        ActivitiesHandler(state),
        MoveCashHandler(state),
        TradingHandler(state),
        MarketingHandler(),
        DiscoverHandler(state),
        PricesHandler(state),
        WatchlistHandler(state),
        EsgHandler(state),
        MessagesHandler(state),
        DocumentsHandler(state),
        AccountDocumentsHandler(),
        PricePlansHandler(),
        OffboardingHandler(),
        ValuationHistoryHandler(state),
        AmlHandler(),
        FeedbackHandler(state),
        FaqHandler(state),
        FormsHandler(),
        RegistrationHandler(state),
        GoalsHandler(),
    )

    val tls = Tls()
    private val server = MockWebServer()

    fun start(port: Int = 443) {
        tls.trustInThisJvm()
        server.useHttps(tls.server.sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        // Where the hosts file points the app's hosts: the loopback address, or another 127.x one.
        server.start(InetAddress.getByName(tls.hosts.last()), port)
    }

    override fun close() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        // The URL as the client addressed it: MockWebServer names the host it listens on instead.
        val host = (request.headers["Host"] ?: request.headers[":authority"])?.substringBefore(':')
        val url = request.requestUrl!!.let { url -> host?.let { url.newBuilder().host(it).build() } ?: url }
        val call = Call(request.method!!, url, request.headers, request.body.readUtf8(), state)
        received += call
        return synchronized(state) {
            when {
                state.maintenance && call.path != "/systemStatus" -> status(503)
                state.temporarilyUnavailable -> status(423)
                state.upgradeRequired -> status(426)
                else -> handlers.firstNotNullOfOrNull { it.answer(call) } ?: status(404)
            }
        }
    }
}

fun main(args: Array<String>) {
    val standIn = StandIn()
    standIn.start(args.firstOrNull()?.toInt() ?: 443)
    println("Stand-in for the app's servers on ${standIn.tls.hosts}, port ${args.firstOrNull() ?: 443}; users: ${standIn.state.users.keys}")
    println("Its certificate authority, to trust:\n" + standIn.tls.authority.certificatePem())
    Runtime.getRuntime().addShutdownHook(Thread { standIn.close() })
    Thread.currentThread().join()
}
