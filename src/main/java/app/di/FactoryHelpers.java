/*
 * Three static helpers: a cached switching provider, string concatenation around a float, and a
 * Compose step that opens groups and creates a Hilt view-model factory.
 */
package app.di;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class FactoryHelpers {
    public static <T> Provider<T> createProvider(AppComponent component, int n) {
        // DoubleCheck caches the first value, so each returned provider yields one instance for
        // its id.
        return DoubleCheck.provider(new AppComponent.SwitchingProvider<T>(component, n));
    }

    /**
     * The float is appended in Java's default form, so 1.5f gives prefix + "1.5" + suffix.
     */
    public static String concatWithFloat(String prefix, float value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Opens two replaceable groups and closes neither, so the caller must end both to keep the
     * composer's groups balanced.
     */
    public static ViewModelProvider.Factory withRecomposeScope(Composer composer, int startGroup, ViewModelStoreOwner owner, Composer tgtComposer, int endGroup) {
        composer.startReplaceableGroup(startGroup);
        ViewModelProvider.Factory order = HiltViewModelKt.createHiltViewModelFactory(owner, tgtComposer, 0);
        composer.startReplaceableGroup(endGroup);
        return order;
    }
}
