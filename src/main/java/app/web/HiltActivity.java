/*
 * Abstract activity base that wires Hilt injection. The constructor registers an
 * ActivityContextListener, which later calls inject through the component returned by
 * generatedComponent. View models are created through Hilt's activity factory, which wraps the
 * default factory.
 */
package app.web;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Only ActivityContextListener reads and sets this flag, so that injection runs once.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager = null;

    public HiltActivity() {
        injected = false;
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        // componentManager is volatile, so the unlocked first read sees a fully built manager; the
        // second check under componentLock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
