/*
 * Application base that owns the app-wide component through Hilt's ApplicationComponentManager.
 * The manager's supplier builds an AppComponent from analytics, context and dependency modules
 * when first requested. onCreate injects the SinatraApplication through that component before
 * calling the platform's onCreate.
 */
package app.di;

import android.app.Application;

import com.bralatro.mobile.android.invest.SinatraApplication;

import appcontext.ContextModule;
import appmodule.AppDependencies;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponent(new AnalyticsModule(), new ContextModule(HiltApplicationBase.this), new AppDependencies());
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag keeps a repeated onCreate from injecting twice. The casts fail with
        // ClassCastException unless the component implements ApplicationInjector and this object
        // is a SinatraApplication.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((SinatraApplication) this);
        }
        super.onCreate();
    }
}
