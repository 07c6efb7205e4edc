package notifications

import app.upgrade.ui.UpgradeInjector
import com.bralatro.mobile.android.invest.pushnotification.FCMMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Messaging service base that injects FCMMessagingService from the service component before
 * onCreate, as Hilt's generated service base does.
 */
abstract class BaseFCMMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {
    private var injected = false

    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as UpgradeInjector).inject(this as FCMMessagingService)
        }
        super.onCreate()
    }
}
