/*
 * Starts biometric login when run. If the activity is resumed, it replaces the observer's current
 * subscription with a new chain. That chain prompts with a decrypt-mode cipher, decrypts through
 * DecryptFunction, and hands the result to SavePasswordFunction or any error to AuthErrorHandler.
 * The observer's disposable field is the shared state that lets each run end the chain started
 * before it.
 */
package biometric;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bralatro.mobile.android.invest.biometric.LoginBiometricsLifecycleObserver;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import javax.crypto.Cipher;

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
        // A run in any state below RESUMED does nothing and leaves the earlier chain running.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Disposable previous = observer.disposable;
            if (previous != null) {
                // Disposing the earlier chain reaches its Single.create emitter, whose cancellable
                // cancels any prompt still on screen before a new one is shown.
                previous.dispose();
            }
            Cipher cipher = biometricsFastAuthenticator.getEncryptor().getCipher(Cipher.DECRYPT_MODE);
            Single<String> cipherObservable;
            // A null cipher fails the chain at once with the decrypt error. Storage is cleared
            // now, while the chain is built, not when the error is delivered.
            if (cipher == null) {
                cipherObservable = Single.error(biometricsFastAuthenticator.createDecryptError());
                biometricsFastAuthenticator.getStorage().clear();
            } else {
                AuthMode mode = AuthMode.LOGIN;
                BiometricAuthenticator authenticator = biometricsFastAuthenticator.getAuthenticator();
                BiometricPromptTask promptTask = new BiometricPromptTask(0, authenticator, mode, cipher);
                Single<BiometricAuthenticator.AuthResult> promptSource = Single.create(promptTask);
                // The same cipher goes to the prompt and to DecryptFunction, so decryption uses
                // the instance the prompt authenticated.
                DecryptFunction resultMapper = new DecryptFunction(biometricsFastAuthenticator, cipher);
                cipherObservable = promptSource.flatMap(resultMapper);
            }
            AuthErrorHandler authErrorHandler = new AuthErrorHandler(observer);
            SavePasswordFunction authSuccessHandler = new SavePasswordFunction(observer, storedUsername);
            Consumer<String> onSuccess = authSuccessHandler::invoke;
            Consumer<Throwable> onError = authErrorHandler::invoke;
            Disposable subscriber = cipherObservable.subscribe(onSuccess, onError);
            observer.disposable = subscriber;
        }
    }
}
