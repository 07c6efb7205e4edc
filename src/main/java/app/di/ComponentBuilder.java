package app.di;

import biometric.IvParameters;

import app.user.UserModule;
import app.user.UserSession.UserSessionFactory;

/**
 * Collects the module through create() and then builds the user-level component in build().
 */
public final class ComponentBuilder implements UserSessionFactory {
    public final AppComponent appComponent;
    public IvParameters module;

    public ComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ComponentBuilder create(IvParameters ivParameters) {
        this.module = ivParameters;
        return this;
    }

    public final AppComponentImpl build() {
        // The stored module is passed to this check before any module object is constructed, so
        // build() belongs after create().
        gi.g_2.f(IvParameters.class, this.module);

        d3.b_2 componentModule = new d3.b_2();
        UserModule userModule = new UserModule();
        IvParameters ivParameters = this.module;
        AppComponent app = this.appComponent;

        return new AppComponentImpl(app, componentModule, userModule, ivParameters);
    }
}
