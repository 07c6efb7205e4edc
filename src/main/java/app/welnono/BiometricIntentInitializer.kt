/*
 * Intent initializer that asks a BiometricHelper built from the activity whether biometrics are
 * available and stores the answer in the intent under "is_biometric_available".
 */
package app.welnono

import android.content.Intent
import biometric.BiometricHelper
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity

internal class BiometricIntentInitializer(private val activity: DynamicFormActivity) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(
            "is_biometric_available",
            BiometricHelper(activity).isBiometricAvailable(),
        )
    }
}
