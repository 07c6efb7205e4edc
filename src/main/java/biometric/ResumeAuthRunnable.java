package biometric;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bralatro.mobile.android.invest.biometric.LoginBiometricsLifecycleObserver;

import javax.crypto.Cipher;

/**
 * Starts the biometric login flow only if the activity is at least RESUMED when this runs.
 * Otherwise it does nothing.
 */
public final class ResumeAuthRunnable implements Runnable {

    public final ComponentActivity activity;
    public final BiometricHelper fastAuthenticator;
    public final LoginBiometricsLifecycleObserver observer;
    public final String storedUsername;

    public ResumeAuthRunnable(FragmentActivity fragmentActivity, BiometricHelper biometricHelper, LoginBiometricsLifecycleObserver loginBiometricsLifecycleObserver, String string) {
        this.activity = fragmentActivity;
        this.observer = loginBiometricsLifecycleObserver;
        this.fastAuthenticator = biometricHelper;
        this.storedUsername = string;
    }

    @Override
    public final void run() {
        ComponentActivity activity = this.activity;
        LoginBiometricsLifecycleObserver observer = this.observer;
        BiometricHelper biometricsFastAuthenticator = this.fastAuthenticator;
        String storedUsername = this.storedUsername;
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            wl.b_2 previous = observer.disposable;
            // Disposes the earlier subscription first so only one prompt flow is held by the
            // observer.
            if (previous != null) {
                tl.b_2.b(previous);
            }
            Cipher cipher = biometricsFastAuthenticator.encryptor.getCipher(2);
            ql.l_2 cipherObservable;
            // Without a cipher, the flow fails with the decrypt error and the stored credentials
            // are cleared.
            if (cipher == null) {
                cipherObservable = ql.l_2.d(biometricsFastAuthenticator.createDecryptError());
                biometricsFastAuthenticator.credentialStore.clear();
            } else {
                AuthMode mode = AuthMode.LOGIN;
                BiometricAuthenticator authenticator = biometricsFastAuthenticator.authenticator;
                // Kind 0 routes to a(), which shows the login prompt with this cipher.
                BiometricPromptTask promptTask = new BiometricPromptTask(0, authenticator, mode, cipher);
                bm.a_2 promptSource = new bm.a_2<>(promptTask);
                AuthResultMapper resultMapper = new AuthResultMapper<>(biometricsFastAuthenticator, cipher);
                cipherObservable = new bm.e_2<>(promptSource, resultMapper);
            }
            AuthErrorHandler authErrorHandler = new AuthErrorHandler(observer);
            AuthSuccessHandler authSuccessHandler = new AuthSuccessHandler(observer, storedUsername);
            sl.c_2 onSuccess = (Object) authSuccessHandler == gm.a_2.a_5 ? ul.a_2.d : new gm.b_2(authSuccessHandler);
            sl.c_2 onError = authErrorHandler == gm.a_2.b_4 ? ul.a_2.e : new gm.b_2(authErrorHandler);
            wl.b_2 subscriber = new wl.b_2<>(onSuccess, onError);
            cipherObservable.b(subscriber);
            // Stored so the next run can dispose it before starting again.
            observer.disposable = subscriber;
        }
    }
}
