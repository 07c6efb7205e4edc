package app.main;

import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity;

/**
 * The activity component implements this to inject MainActivity.
 */
public interface MainActivityInjector {
    void inject(MainActivity activity);
}
