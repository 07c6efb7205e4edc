/*
 * Declares a session listener: an activity check, a start callback taking the session id, and a
 * feature enum.
 */
package sessions

interface SessionObserver {
    data class SessionDetails(
        val sessionId: String,
    )

    enum class SessionFeature {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
    }

    fun isActive(): Boolean

    fun onSessionStarted(details: SessionDetails)
}
