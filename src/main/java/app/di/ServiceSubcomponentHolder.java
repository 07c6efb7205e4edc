/*
 * Builder that produces a ServiceInjectorImpl bound to the held AppComponent; each build call
 * creates a new injector.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ServiceSubcomponentHolder implements ServiceComponentBuilder {
    public final AppComponent appComponent;

    public ServiceSubcomponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * The Service argument is not stored; the method returns this only to allow chaining.
     */
    @Override
    public ServiceSubcomponentHolder service(Service service) {
        return this;
    }

    @Override
    public ServiceInjectorImpl build() {
        return new ServiceInjectorImpl(appComponent);
    }
}
