/*
 * RxJava Action that calls onSuccess on the held BiometricCallback each time it runs;
 * SetupObservableSupplier uses it as its completion hook.
 */
package biometric;

import io.reactivex.rxjava3.functions.Action;

public final class ViewRefreshAction implements Action {

    public final BiometricCallback view;

    public ViewRefreshAction(BiometricCallback view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        BiometricCallback view = this.view;
        view.onSuccess();
    }
}
