/*
 * A two-step builder. create stores the IvParameters and returns this, then build checks that it
 * was set and assembles an AppComponentImpl with new StoreModule and MainModule instances.
 */
package app.di;

import biometric.IvParameters;

import app.user.MainModule;
import database.StoreModule;
import dagger.internal.Preconditions;
import app.user.UserSession.UserSessionFactory;

public final class ComponentBuilder implements UserSessionFactory {
    public final AppComponent appComponent;
    public IvParameters module;

    public ComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ComponentBuilder create(IvParameters ivParameters) {
        // A later create call replaces the stored value.
        this.module = ivParameters;
        return this;
    }

    public final AppComponentImpl build() {
        // Throws IllegalStateException naming IvParameters if create was never called or was given
        // null.
        Preconditions.checkBuilderRequirement(this.module, IvParameters.class);

        StoreModule componentModule = new StoreModule();
        MainModule userModule = new MainModule();
        IvParameters ivParameters = this.module;
        AppComponent app = this.appComponent;

        return new AppComponentImpl(app, componentModule, userModule, ivParameters);
    }
}
