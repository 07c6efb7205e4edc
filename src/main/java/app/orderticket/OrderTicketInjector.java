package app.orderticket;

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketActivity;

/**
 * The activity component implements this to inject OrderTicketActivity.
 */
public interface OrderTicketInjector {
    void inject(OrderTicketActivity activity);
}
