package stubs

import com.squareup.moshi.Moshi
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse

/** One resource area of the app's servers: answers the calls it serves, null for any other. */
fun interface Handler {
    fun answer(call: Call): MockResponse?
}

/** A request the stand-in received, as the handlers and the tests read it. */
class Call(val method: String, val url: HttpUrl, val headers: Headers, val body: String, private val state: State) {
    val path: String get() = url.encodedPath

    /** The access token of the Authorization header. */
    val bearer: String? get() = headers["Authorization"]?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")

    /** The request's JSON object, null when the body is not one. */
    fun json(): Map<String, Any?>? = runCatching { Json.read(body) }.getOrNull()

    /**
     * The values of the {…} segments of pattern when method and path match it, else null:
     * route("GET", "/accounts/{id}") on GET /accounts/acc-1 gives ["acc-1"].
     */
    fun route(method: String, pattern: String): List<String>? {
        val parts = pattern.trim('/').split('/')
        val segments = url.pathSegments
        if (method != this.method || parts.size != segments.size) return null
        if (parts.zip(segments).any { (part, segment) -> !part.startsWith("{") && part != segment }) return null
        return parts.zip(segments).filter { it.first.startsWith("{") }.map { it.second }
    }

    /** answer(user) for the holder of a valid access token, 401 without one. */
    fun authed(answer: (User) -> MockResponse): MockResponse = state.user(bearer)?.let(answer) ?: status(401)
}

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    @Suppress("UNCHECKED_CAST")
    fun read(text: String) = adapter.fromJson(text) as Map<String, Any?>

    fun write(value: Any?): String = adapter.toJson(value)
}

fun json(value: Any?, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(Json.write(value))

fun status(code: Int): MockResponse = MockResponse().setResponseCode(code)
