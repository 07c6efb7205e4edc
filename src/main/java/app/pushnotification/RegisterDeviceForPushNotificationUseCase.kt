/*
 * Registers a push token with the push repository and with analytics, but only after several gates
 * pass in order. The token must not be blank, the push feature flag must be on, notifications must
 * be allowed, and channel creation must report at least one channel.
 */
package app.pushnotification

import analytics.mparticle.PushNotifications
import app.pushnotification2.PushNotificationRepository
import kotlinx.coroutines.flow.firstOrNull
import permissions.PermissionsRepository
import session.FeatureFlagProvider

class RegisterDeviceForPushNotificationUseCase(
    private val permissionsChecker: PermissionsRepository,
    private val pushNotificationRepository: PushNotificationRepository,
    private val featureFlagProvider: FeatureFlagProvider,
    private val createChannelsUseCase: CreatePushNotificationChannelsUseCase,
    private val mParticleNotification: PushNotifications
) {

    suspend operator fun invoke(token: String) {
        if (token.isBlank()) return

        // Short-circuits, so the permission is checked only when the feature flag is on.
        if (!isPushSupported() || !permissionsChecker.canPostNotifications()) return

        val result = createChannelsUseCase.invoke()
        // Both a failed configuration load and an empty channel list fail this test, which skips
        // both registrations.
        if (result.getOrNull() == true) {
            pushNotificationRepository.registerDeviceForPushNotification(token)
            mParticleNotification.registerPushToken(token)
        }
    }

    private suspend fun isPushSupported(): Boolean {
        // Only the first value of the flag flow is used, and a flow that ends empty counts as
        // disabled.
        return featureFlagProvider.pushNotifications.firstOrNull() ?: false
    }
}
