package app.upgrade.ui;

import com.bralatro.mobile.android.invest.pushnotification.FCMMessagingService;

/**
 * The service component implements this to inject FCMMessagingService.
 */
public interface UpgradeInjector {
    void inject(FCMMessagingService service);
}
