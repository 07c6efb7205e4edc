package app.welnono;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity;

/** Hilt base of DynamicFormActivity: builds its activity component and injects it once a context is available. */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private boolean injected = false;
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager = null;

    public BaseActivity() {
        addOnContextAvailableListener(context -> {
            if (injected) {
                return;
            }
            injected = true;
            ((WelnoNoInjector) generatedComponent()).inject((DynamicFormActivity) this);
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
