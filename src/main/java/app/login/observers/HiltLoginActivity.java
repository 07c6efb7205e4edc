package app.login.observers;

import app.di.InjectedActivity;
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity;

/**
 * Hilt base of LoginActivity, written out as the processor would: the activity component is made
 * lazily and injects the activity once, when its context first becomes available.
 */
public abstract class HiltLoginActivity extends InjectedActivity {
    @Override
    protected void inject() {
        ((LoginObserversInjector) generatedComponent()).inject((LoginActivity) this);
    }
}
