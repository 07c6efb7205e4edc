/*
 * Supplier that returns the activity's initialTrigger field when get is called. It therefore sees
 * whatever value the field holds at that moment, not at construction.
 */
package biometric;

import io.reactivex.rxjava3.functions.Supplier;

import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity;

public final class SetupActivityProvider implements Supplier {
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
