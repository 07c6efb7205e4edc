/*
 * Fills the injected fields of FCMMessagingService from providers on the held AppComponent. It
 * also builds a new PermissionsRepository from the application context on each injection.
 */
package app.di;

import android.content.Context;

import com.bralatro.mobile.android.invest.pushnotification.FCMMessagingService;

import permissions.PermissionsRepository;
import dagger.internal.Preconditions;

public final class ServiceInjectorImpl extends BaseSinatraService {
    public final AppComponent appComponent;

    public ServiceInjectorImpl(AppComponent component) {
        this.appComponent = component;
    }

    @Override
    public final void inject(FCMMessagingService messagingService) {
        // All fields except the permissions repository come from AppComponent providers, and their
        // scoping decides whether instances are shared.
        AppComponent app = this.appComponent;
        messagingService.userComponentProvider = app.userComponentProvider.get();
        Context context = app.contextModule.context;
        // Throws NullPointerException if the context module holds null, before the repository is
        // built.
        Preconditions.checkNotNullFromProvides(context);
        messagingService.permissionsRepository = new PermissionsRepository(context);
        messagingService.loginStatusProvider = app.loginStatusProvider.get();
        messagingService.userPreferencesRepository = app.sessionStorageProvider.get();
        messagingService.appForegroundState = app.foregroundObserverProvider.get();
    }
}
