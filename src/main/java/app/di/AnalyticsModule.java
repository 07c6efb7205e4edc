package app.di;

/**
 * The analytics module handed to AppComponent; its bindings are built inline there.
 */
public final class AnalyticsModule {}
