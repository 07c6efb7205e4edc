package app.accounts

import com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the push token and registers this device with it.
 */
internal fun HomeViewModel.registerDeviceForPushNotifications(): suspend CoroutineScope.() -> Unit = {
    tokenRegistrar.invoke(fcmTokenRepository.requestToken())
}
