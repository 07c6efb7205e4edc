/*
 * Holds, as public properties, the three dependencies that
 * UnRegisterDeviceFromPushNotificationInvoke reads directly, and has no logic of its own.
 */
package app.pushnotification

import analytics.mparticle.PushNotifications
import app.pushnotification2.FcmTokenRepository
import app.pushnotification2.PushNotificationRepository

class UnRegisterDeviceFromPushNotificationUseCase(
    val pushNotificationRepository: PushNotificationRepository,
    val fcmTokenRepository: FcmTokenRepository,
    val mParticleNotification: PushNotifications
)
