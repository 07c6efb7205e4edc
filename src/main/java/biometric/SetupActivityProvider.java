package biometric;

import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity;

/**
 * Reads initialTrigger on each get(), not when the provider is built.
 */
public final class SetupActivityProvider implements sl.f_2 {
    public final BiometricSetupActivity activity;

    public SetupActivityProvider(BiometricSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        BiometricSetupActivity activity = this.activity;
        return activity.initialTrigger;
    }
}
