package app.di;

/**
 * Holds the app component for service-level injection.
 */
public final class ServiceSubcomponentHolder {
    public final AppComponent appComponent;

    public ServiceSubcomponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
