package biometric;

/**
 * An action that only calls view.onSuccess().
 */
public final class ViewRefreshAction implements sl.a_2 {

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
