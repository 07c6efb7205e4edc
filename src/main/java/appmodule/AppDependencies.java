package appmodule;

/**
 * The app-wide module; its bindings are built inline by AppComponent.
 */
public final class AppDependencies {}
