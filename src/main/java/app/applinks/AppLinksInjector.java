package app.applinks;

import com.bralatro.mobile.android.invest.presentation.applinks.AppLinkActivity;

/**
 * The activity component implements this to inject AppLinkActivity.
 */
public interface AppLinksInjector {
    void inject(AppLinkActivity activity);
}
