package plans;

import app.di.InjectedActivity;
import app.plans.PlansInjector;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.PricePlanActivity;

/**
 * Hand-written Hilt base of PricePlanActivity: injects it through the activity component once its
 * context is available.
 */
public abstract class BaseActivity extends InjectedActivity {
    @Override
    protected void inject() {
        ((PlansInjector) generatedComponent()).inject((PricePlanActivity) this);
    }
}
