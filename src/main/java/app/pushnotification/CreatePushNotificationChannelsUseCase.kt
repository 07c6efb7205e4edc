/*
 * Loads the app configuration and creates one notification channel at default importance for each
 * configured channel entry. It then reports whether any channels were configured. A failed
 * configuration load creates nothing and passes its failure through to the caller.
 */
package app.pushnotification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.config.ConfigurationRepository

class CreatePushNotificationChannelsUseCase(
    private val configurationRepository: ConfigurationRepository,
    private val context: Context
) {
    /**
     * Lazy, so the manager is obtained only when the first channel is created.
     */
    val notificationManager: Lazy<NotificationManagerCompat> = lazy {
        NotificationManagerCompat.from(context)
    }

    suspend operator fun invoke(): Result<Boolean> {
        val result = configurationRepository.appConfiguration()
        if (result.isSuccess) {
            result.getOrThrow().pushNotificationChannels
                .forEach { channel ->
                    val notificationChannel = NotificationChannelCompat.Builder(
                        channel.id,
                        NotificationManagerCompat.IMPORTANCE_DEFAULT
                    )
                        .setName(channel.channel)
                        .build()
                    notificationManager.value.createNotificationChannel(notificationChannel)
                }
        }
        // True only when the channel list is neither null nor empty, so an empty configuration
        // succeeds with false.
        return result.map { !it.pushNotificationChannels.isNullOrEmpty() }
    }
}
