/*
 * On each get, builds a fresh Maybe from the observer's setup source. A success value goes to
 * AuthResultConsumer, and the view is refreshed through ViewRefreshAction.
 */
package biometric;

import com.bralatro.mobile.android.invest.biometric.AuthResultConsumer;
import com.bralatro.mobile.android.invest.biometric.BiometricsSetupLifecycleObserver;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Supplier;

public final class SetupObservableSupplier implements Supplier<Maybe<?>> {
    public final BiometricsSetupLifecycleObserver observer;
    public final BiometricCallback view;

    public SetupObservableSupplier(BiometricsSetupLifecycleObserver observer, BiometricCallback view) {
        this.observer = observer;
        this.view = view;
    }

    @Override
    public final Maybe<?> get() {
        BiometricsSetupLifecycleObserver observer = this.observer;
        BiometricCallback view = this.view;

        Maybe first = observer.getSetupSource().invoke();
        AuthResultConsumer resultConsumer = new AuthResultConsumer(observer);
        Maybe withResult = first.doOnSuccess(resultConsumer);
        ViewRefreshAction refreshUi = new ViewRefreshAction(view);
        // For a Maybe, success and empty completion are exclusive. view.onSuccess therefore runs
        // only when the setup source completes without a value, never after AuthResultConsumer.
        return withResult.doOnComplete(refreshUi);
    }
}
