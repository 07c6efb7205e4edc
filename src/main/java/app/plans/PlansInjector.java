package app.plans;

import com.bralatro.mobile.android.invest.presentation.features.priceplan.PricePlanActivity;

/**
 * The activity component implements this to inject PricePlanActivity.
 */
public interface PlansInjector {
    void inject(PricePlanActivity activity);
}
