/*
 * Component contract that SetupInjectionListener casts the Hilt component to when injecting
 * BiometricSetupActivity.
 */
package biometric;

import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity;

public interface SetupActivityInjector {
    void inject(BiometricSetupActivity activity);
}
