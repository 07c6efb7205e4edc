package app.user;

/**
 * The user-level module; its bindings are built inline by AppComponentImpl.
 */
public final class MainModule {}
