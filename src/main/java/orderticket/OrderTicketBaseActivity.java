package orderticket;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.orderticket.OrderTicketInjector;
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of OrderTicketActivity: holds its activity component and injects the activity once its
 * context is available.
 */
public abstract class OrderTicketBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private boolean injected = false;
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager = null;

    public OrderTicketBaseActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((OrderTicketInjector) generatedComponent()).inject((OrderTicketActivity) this);
        }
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
