package analytics.mparticle

/**
 * Implemented by MParticleTrackerImpl, which drops token registration while tracking is
 * disallowed.
 */
interface PushNotifications {
    /**
     * Records the client FCM token to the mParticle cloud for push notifications
     */
    fun registerPushToken(token: String)

    /**
     * Disables push notifications
     */
    fun disablePushNotifications()
}
