package app.navigation;

import com.bralatro.mobile.android.invest.presentation.SplashScreenActivity;

/**
 * The activity component implements this to inject SplashScreenActivity.
 */
public interface NavigationInjector {
    void inject(SplashScreenActivity activity);
}
