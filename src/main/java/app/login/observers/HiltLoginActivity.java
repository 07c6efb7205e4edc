package app.login.observers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of LoginActivity, written out as the processor would: the activity component is made
 * lazily and injects the activity once, when its context first becomes available.
 */
public abstract class HiltLoginActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private boolean injected = false;
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager = null;

    public HiltLoginActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((LoginObserversInjector) generatedComponent()).inject((LoginActivity) HiltLoginActivity.this);
            }
        });
    }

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
