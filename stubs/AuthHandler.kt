package stubs

import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse

/**
 * Signing in (POST /authenticate with the UserCredentials JSON) and the refresh-token grant
 * (PATCH /authenticate with {"grant_type":"refresh_token","refresh_token":…} and the bearer access
 * token). Both answer an AuthenticationResponseDTO; a refresh rotates both tokens.
 */
class AuthHandler(private val state: State, private val lifetime: () -> Duration) : Handler {
    private val key = ByteArray(32).also(SecureRandom()::nextBytes)

    override fun answer(call: Call): MockResponse? = when {
        call.route("POST", "/authenticate") != null -> signIn(call)
        call.route("PATCH", "/authenticate") != null -> refresh(call)
        else -> null
    }

    private fun signIn(call: Call): MockResponse {
        val credentials = call.json() ?: return status(400)
        val user = state.users[credentials["username"]]
        if (user == null || user.password != credentials["password"]) return status(403)
        return tokens(user)
    }

    private fun refresh(call: Call): MockResponse {
        val grant = call.json() ?: return status(400)
        if (grant["grant_type"] != "refresh_token") return status(400)
        val old = state.sessions.find { it.refreshToken == grant["refresh_token"] } ?: return status(403)
        // The access token may have expired; it must still be the one issued with the refresh token.
        if (call.bearer != old.accessToken) return status(401)
        state.sessions -= old
        return tokens(old.user)
    }

    private fun tokens(user: User): MockResponse {
        val expiresAt = Instant.now() + lifetime()
        val session = Session(user, jwt(user, expiresAt), UUID.randomUUID().toString(), expiresAt)
        state.sessions += session
        val preferences = user.privacyPreferences
        return json(
            mapOf(
                "access_token" to session.accessToken,
                "refresh_token" to session.refreshToken,
                "hasUserSetPrivacyPreferences" to (preferences != null),
                "hasUserAgreedToPerformanceOrTargetingCookies" to
                    (preferences.orEmpty().any { (purpose, consented) -> consented && purpose in TRACKING }),
            )
        )
    }

    /** header.payload.signature, Base64URL without padding, HS256; the payload holds what JwtPayload reads. */
    private fun jwt(user: User, expiresAt: Instant): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = mapOf("alg" to "HS256", "typ" to "JWT")
        val payload = mapOf(
            "sub" to user.personId,
            "iat" to Instant.now().epochSecond,
            "exp" to expiresAt.epochSecond,
            "jti" to UUID.randomUUID().toString(),
            "personId" to user.personId,
            "stsId" to user.personId,
            "clientId" to "invest-android",
            "env" to User.ENV,
            "featureFlags" to user.featureFlags.toList(),
            "pricePlan" to user.pricePlan,
            "pendingPricePlan" to user.pendingPricePlan,
        )
        val unsigned = listOf(header, payload).joinToString(".") { encoder.encodeToString(Json.write(it).toByteArray()) }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.toByteArray()))
    }

    private companion object {
        val TRACKING = setOf("PERFORMANCE", "TARGETING")
    }
}
