/*
 * Configures an OkHttp request builder with default headers, JSON Accept and the authenticate URL.
 */
package session

import okhttp3.Request
import network.addDefaultHeaders

fun Request.Builder.configureAuthenticateRequest(
    deviceId: String,
    userAgent: String,
) {
    addDefaultHeaders(deviceId, userAgent)
    header("Accept", "application/json")
    url("https://platform-api.broker.example/authenticate")
}
