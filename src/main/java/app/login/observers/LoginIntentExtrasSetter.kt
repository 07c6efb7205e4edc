package app.login.observers

import android.content.Intent
import android.os.Parcelable
import biometric.BiometricHelper
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import app.core.isPresent

internal class LoginIntentExtrasSetter(
    private val activity: LoginActivity,
    private val className: String?,
    private val deepLinkExtra: Parcelable?
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Biometric availability is checked every time and always added, even when no deep link
        // is.
        intent.putExtra("is_biometric_available", BiometricHelper(activity).isBiometricAvailable())
        // The deep link goes to the main screen only when no other target screen was requested
        if (className.isNullOrBlank()) {
            if (isPresent(deepLinkExtra)) {
                intent.putExtra("deep_link_extra_key", deepLinkExtra)
            }
        }
    }
}
