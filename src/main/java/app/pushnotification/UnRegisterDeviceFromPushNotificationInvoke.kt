/*
 * Fetches the current token and, when it is not blank, unregisters the device and disables
 * analytics push notifications.
 */
package app.pushnotification

class UnRegisterDeviceFromPushNotificationInvoke(
    private val useCase: UnRegisterDeviceFromPushNotificationUseCase
) {

    suspend operator fun invoke() {
        // A blank token becomes null, so neither call below runs.
        val token = useCase.fcmTokenRepository.requestToken().ifBlank { null }
        token?.let {
            useCase.pushNotificationRepository.unregisterDevice(it)
            useCase.mParticleNotification.disablePushNotifications()
        }
    }
}
