/*
 * Runs member injection for a BiometricSetupActivity the first time its context becomes available,
 * using the component from InjectableActivity.generatedComponent.
 */
package biometric;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity;

public final class SetupInjectionListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public SetupInjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        // The flag is set before inject, so a repeated callback skips injection. The cast requires
        // the activity to be a BiometricSetupActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((SetupActivityInjector) activity.generatedComponent()).inject((BiometricSetupActivity) activity);
        }
    }
}
