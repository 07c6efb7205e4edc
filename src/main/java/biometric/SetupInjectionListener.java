package biometric;

import android.content.Context;

import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity;

public final class SetupInjectionListener implements d.b_2 {
    public final InjectableActivity activity;

    public SetupInjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        InjectableActivity activity = this.activity;
        // Setting the flag before inject() means the injection runs at most once per activity.
        if (!activity.injected) {
            activity.injected = true;
            ((SetupActivityInjector) activity.a()).inject((BiometricSetupActivity) activity);
        }
    }
}
