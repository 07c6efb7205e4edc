package app.welnono;

import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity;

/**
 * The activity component implements this to inject DynamicFormActivity.
 */
public interface WelnoNoInjector {
    void inject(DynamicFormActivity activity);
}
