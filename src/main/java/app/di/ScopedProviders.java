package app.di;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Scoped providers of the user-level graph: each id is built once per AppComponentImpl.
 */
public final class ScopedProviders {
    public static <T> Provider<T> create(AppComponent appComponent, AppComponentImpl componentImpl, int providerId) {
        return DoubleCheck.provider(new AppComponentImpl.SwitchingProvider<T>(appComponent, componentImpl, providerId));
    }
}
