package biometric;

import com.bralatro.mobile.android.invest.biometric.BiometricsSetupLifecycleObserver;

/**
 * Every get() calls setupSource again and builds a new chain. Results go to AuthResultConsumer,
 * and ViewRefreshAction is attached in an outer stage.
 */
public final class SetupObservableSupplier implements sl.f_2 {
    public final BiometricsSetupLifecycleObserver observer;
    public final BiometricCallback view;

    public SetupObservableSupplier(BiometricsSetupLifecycleObserver observer, BiometricCallback view) {
        this.observer = observer;
        this.view = view;
    }

    @Override
    public final Object get() {
        BiometricsSetupLifecycleObserver observer = this.observer;
        BiometricCallback view = this.view;

        ql.f_2 first = observer.setupSource.invoke();
        BiometricsSetupLifecycleObserver.AuthResultConsumer resultConsumer = new BiometricsSetupLifecycleObserver.AuthResultConsumer<>(observer);
        zl.h_2 withResult = new zl.h_2<>(first, resultConsumer, ul.a_2.c);
        ViewRefreshAction refreshUi = new ViewRefreshAction(view);
        return new zl.h_2<>(withResult, ul.a_2.d, refreshUi);
    }
}
