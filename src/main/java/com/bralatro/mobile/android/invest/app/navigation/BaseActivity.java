package com.bralatro.mobile.android.invest.app.navigation;

import app.di.InjectedActivity;
import app.main.MainActivityInjector;
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity;

/**
 * Hilt base of MainActivity: injects it through the activity component once its context is available.
 */
public abstract class BaseActivity extends InjectedActivity {
    @Override
    protected void inject() {
        ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
    }
}
