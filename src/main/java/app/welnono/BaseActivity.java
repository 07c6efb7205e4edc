package app.welnono;

import app.di.InjectedActivity;
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity;

/** Hilt base of DynamicFormActivity: builds its activity component and injects it once a context is available. */
public abstract class BaseActivity extends InjectedActivity {
    @Override
    protected void inject() {
        ((WelnoNoInjector) generatedComponent()).inject((DynamicFormActivity) this);
    }
}
