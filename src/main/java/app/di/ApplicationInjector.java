/*
 * Contract that HiltApplicationBase.onCreate calls, through a cast, to inject the
 * SinatraApplication.
 */
package app.di;

import com.bralatro.mobile.android.invest.SinatraApplication;

public interface ApplicationInjector {
    void injectApplication(SinatraApplication application);
}
