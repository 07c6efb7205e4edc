package faq2;

import com.bralatro.mobile.android.invest.presentation.features.faq.FAQActivity;

/**
 * The activity component implements this to inject FAQActivity.
 */
public interface FaqInjector {
    void inject(FAQActivity activity);
}
