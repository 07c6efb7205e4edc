package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * What the Hilt processor would write for each activity, once: builds the activity component and
 * injects the activity (through {@link #inject()}) once, when its context first becomes available.
 */
public abstract class InjectedActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private boolean injected = false;
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager = null;

    public InjectedActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                inject();
            }
        });
    }

    /** Hands this activity to its injector, which the activity component implements. */
    protected abstract void inject();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
