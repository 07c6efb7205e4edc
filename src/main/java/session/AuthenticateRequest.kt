package session

import cq.b0_2
import network.addDefaultHeaders

fun b0_2.a_2.configureAuthenticateRequest(
    deviceId: String,
    userAgent: String,
) {
    // Default headers are applied before the request-specific calls below.
    addDefaultHeaders(deviceId, userAgent)
    c("Accept", "application/json")
    g("https://platform-api.broker.example/authenticate")
}
