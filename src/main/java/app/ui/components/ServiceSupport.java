/*
 * Static helpers: one closes an empty replaceable Compose group and returns an exception for an
 * unmatched when branch, one lists main dispatcher factories without ServiceLoader, and one fails
 * a null check when its flag is zero.
 */
package app.ui.components;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceSupport {
    public static NoWhenBranchMatchedException noWhenBranch(Composer composerKt, int i3, boolean z3) {
        // The group is opened and closed at once, so the composer's nesting stays balanced before
        // the caller throws the returned exception.
        composerKt.startReplaceableGroup(i3);
        composerKt.endReplaceableGroup();
        return new NoWhenBranchMatchedException();
    }

    // Service providers resolved at build time instead of through ServiceLoader
    public static Iterator loadServiceProviders() {
        try {
            AndroidDispatcherFactory serviceProvider = new AndroidDispatcherFactory();
            // Only the Android factory is listed. A failure while constructing it is rethrown as
            // ServiceConfigurationError, the error type ServiceLoader raises.
            return Arrays.asList(new MainDispatcherFactory[]{serviceProvider}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void checkParameterNotNull(String str, int i3) {
        if (i3 == 0) {
            Intrinsics.checkNotNullParameter(null, str);
        }
    }
}
