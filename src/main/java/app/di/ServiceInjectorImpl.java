package app.di;

import android.content.Context;

import com.bralatro.mobile.android.invest.pushnotification.FCMMessagingService;

import permissions.PermissionsRepository;

/**
 * Injects the messaging service from the app component.
 */
public final class ServiceInjectorImpl extends BaseSinatraService {
    public final AppComponent appComponent;

    public ServiceInjectorImpl(AppComponent component) {
        this.appComponent = component;
    }

    @Override
    public final void a(FCMMessagingService messagingService) {
        AppComponent app = this.appComponent;
        messagingService.userComponentProvider = app.userComponentProvider.get();
        // Each injection builds a new PermissionsRepository from the context-module context. The
        // other fields come from shared providers.
        Context context = app.contextModule.a;
        gi.g_2.g(context);
        messagingService.permissionsRepository = new PermissionsRepository(context);
        messagingService.loginStatusProvider = app.loginStatusProvider.get();
        messagingService.userPreferencesRepository = app.sessionStorageProvider.get();
        messagingService.appForegroundState = app.foregroundObserverProvider.get();
    }
}
