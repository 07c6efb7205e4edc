package biometric;

import android.util.Log;

import androidx.biometric.BiometricFragment;
import androidx.fragment.app.FragmentManager;

import biometric2.BiometricCompat;

/**
 * Cancels the biometric prompt of the given BiometricCompat. Used as the emitter's cancellable, so
 * disposing the subscription runs it.
 */
public final class PromptCancelHandler implements sl.b_2 {

    public final BiometricCompat biometricPrompt;

    public PromptCancelHandler(BiometricCompat biometricCompat) {
        this.biometricPrompt = biometricCompat;
    }

    @Override
    public final void cancel() {
        BiometricCompat biometricCompat = this.biometricPrompt;
        FragmentManager fragmentManager = biometricCompat.biometricAuth.prompt.a;
        // With no fragment manager or no BiometricFragment, it only logs, so cancelling never
        // throws.
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
        } else {
            BiometricFragment biometricFragment = (BiometricFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
            if (biometricFragment == null) {
                Log.e("BiometricPromptCompat", "Unable to cancel authentication. BiometricFragment not found.");
            } else {
                biometricFragment.b(3);
            }
        }
    }
}
