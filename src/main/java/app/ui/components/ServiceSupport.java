package app.ui.components;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.NoWhenBranchMatchedException;

import zm.l_2;

public final class ServiceSupport {
    /**
     * Passes i3 and z3 to composerKt and then returns the exception without throwing it, so the
     * caller must throw it.
     */
    public static NoWhenBranchMatchedException noWhenBranch(r0.k_2 composerKt, int i3, boolean z3) {
        composerKt.e(i3);
        composerKt.W(z3);
        return new NoWhenBranchMatchedException();
    }

    // Service providers resolved at build time instead of through ServiceLoader
    public static Iterator loadServiceProviders() {
        // Any failure while constructing the provider is rethrown as ServiceConfigurationError
        // with the original message and cause, which is the same type ServiceLoader throws.
        try {
            tp.b_2 serviceProvider = new tp.b_2();
            return Arrays.asList(new sp.b0_2[]{serviceProvider}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Throws NullPointerException only when i3 is 0. Any other value returns with no effect.
     */
    public static void checkParameterNotNull(String str, int i3) {
        if (i3 == 0) {
            NullPointerException nullPointerException = new NullPointerException(l_2.j(str));
            l_2.k(l_2.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }
}
