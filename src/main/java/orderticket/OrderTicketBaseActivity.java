package orderticket;

import app.di.InjectedActivity;
import app.orderticket.OrderTicketInjector;
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketActivity;

/**
 * Hilt base of OrderTicketActivity: holds its activity component and injects the activity once its
 * context is available.
 */
public abstract class OrderTicketBaseActivity extends InjectedActivity {
    @Override
    protected void inject() {
        ((OrderTicketInjector) generatedComponent()).inject((OrderTicketActivity) this);
    }
}
