package faq2;

import app.di.InjectedActivity;
import com.bralatro.mobile.android.invest.presentation.features.faq.FAQActivity;

/** Hilt base of FAQActivity: builds its activity component and injects it once a context is available. */
public abstract class BaseActivity extends InjectedActivity {
    @Override
    protected void inject() {
        ((FaqInjector) generatedComponent()).inject((FAQActivity) this);
    }
}
