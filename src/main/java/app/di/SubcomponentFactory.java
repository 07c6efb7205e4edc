package app.di;

/**
 * Holds the app component and the parent component for subcomponents built from this graph.
 */
public final class SubcomponentFactory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;

    public SubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
