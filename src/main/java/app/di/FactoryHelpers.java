package app.di;

import androidx.lifecycle.r0_2;

public final class FactoryHelpers {
    public static km.a_2 createProvider(AppComponent component, int n) {
        return wk.a_2.a(new AppComponent.SwitchingProvider<>(component, n));
    }

    /**
     * Uses Java float-to-string, so ("w=", 2.0f, "dp") gives "w=2.0dp", never "w=2dp".
     */
    public static String concatWithFloat(String prefix, float value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * The lookup sits between composer.e(startGroup) and composer.e(endGroup), and that order has
     * to be kept.
     */
    public static sk.c_2 withRecomposeScope(r0.k_2 composer, int startGroup, r0_2 owner, r0.k_2 tgtComposer, int endGroup) {
        composer.e(startGroup);
        sk.c_2 order = i4.a_2.a(owner, tgtComposer);
        composer.e(endGroup);
        return order;
    }
}
