/*
 * Cancels the prompt owned by the given BiometricCompat. BiometricPromptTask installs it as the
 * emitter's cancellable, so disposing the Single calls cancelAuthentication.
 */
package biometric;

import io.reactivex.rxjava3.functions.Cancellable;

import biometric2.BiometricCompat;

public final class PromptCancelHandler implements Cancellable {

    public final BiometricCompat biometricPrompt;

    public PromptCancelHandler(BiometricCompat biometricCompat) {
        this.biometricPrompt = biometricCompat;
    }

    @Override
    public final void cancel() {
        BiometricCompat biometricCompat = this.biometricPrompt;
        biometricCompat.getBiometricAuth().getPrompt().cancelAuthentication();
    }
}
