package biometrics

import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Emits once when the setup screen has not run its first prompt yet; a recreated screen whose
 * initial trigger was used emits nothing.
 */
class InitialTriggerOnSubscribe(private val activity: BiometricSetupActivity) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        if (activity.initialTrigger) {
            emitter.onSuccess(true)
        }
    }
}
