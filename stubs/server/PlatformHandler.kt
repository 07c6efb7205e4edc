package stubs

import okhttp3.mockwebserver.MockResponse

/** The platform's public calls (PlatformApi): /configuration and /systemStatus, no sign-in needed. */
class PlatformHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? = when {
        call.route("GET", "/configuration") != null -> json(configuration())
        call.route("GET", "/systemStatus") != null -> json(
            mapOf(
                "components" to state.components.mapValues { (_, status) -> mapOf("status" to status) },
                "currentStatus" to when {
                    state.maintenance -> "MAINTENANCE"
                    state.components.containsValue("FAULT") -> "FAULT"
                    else -> "NORMAL"
                },
            )
        )
        else -> null
    }

    private fun configuration() = mapOf(
        "privacyPolicy" to mapOf("url" to "https://invest.example/privacy-policy", "version" to PRIVACY_POLICY_VERSION),
        "appTrackingPolicy" to mapOf("url" to "https://invest.example/app-tracking", "version" to TRACKING_POLICY_VERSION),
        "legalDocuments" to listOf(
            mapOf(
                "sectionTitle" to "Legal",
                "documents" to state.legalDocuments.map { (file, title) -> mapOf("url" to DocumentsHandler.LEGAL + file, "title" to title) },
            )
        ),
        "pushNotificationChannels" to listOf(
            mapOf("id" to "orders", "channel" to "Orders"),
            mapOf("id" to "account", "channel" to "Account updates"),
        ),
        "registrationUrl" to state.registrationUrl,
        "dropzones" to listOf("KYC", "PENDING", "PEP", "REJECTED", "VERIFY_EMAIL")
            .associateWith { "https://portal.example/mfe/registration/1.1/register/" + it.lowercase().replace('_', '-') },
    )

    companion object {
        const val PRIVACY_POLICY_VERSION = "3"
        const val TRACKING_POLICY_VERSION = "2"
    }
}
