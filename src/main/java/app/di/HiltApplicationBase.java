package app.di;

import android.app.Application;

import com.bralatro.mobile.android.invest.SinatraApplication;

public abstract class HiltApplicationBase extends Application implements vk.b_2 {
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {

            });

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to the first onCreate call. The cast requires the concrete
        // class to be SinatraApplication.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) a()).injectApplication((SinatraApplication) this);
        }
        // Injection runs before super.onCreate, so fields are set before the rest of start-up
        // proceeds.
        super.onCreate();
    }
}
