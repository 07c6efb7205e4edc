package app.login.observers;

import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity;

/**
 * The activity component implements this to inject LoginActivity.
 */
public interface LoginObserversInjector {
    void inject(LoginActivity activity);
}
