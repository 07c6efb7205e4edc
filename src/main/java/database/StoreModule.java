package database;

/**
 * The user-level storage module; its bindings are built inline by AppComponentImpl.
 */
public final class StoreModule {}
