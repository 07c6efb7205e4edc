/*
 * Adapts the androidx biometric prompt into an RxJava Single. subscribe casts the three Object
 * fields to an authenticator, an AuthMode and a possibly null Cipher. It then builds a
 * BiometricCompat over the authenticator's host, a main-looper executor and a callback that holds
 * the emitter, and shows the prompt. The prompt's outcome reaches the Single only through that
 * callback. A PromptCancelHandler over the same BiometricCompat is registered before the prompt
 * appears, so disposal cancels the prompt being shown. The title depends on the mode, and the
 * crypto object comes from the cipher.
 */
package biometric;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import biometric2.BiometricAuth;
import biometric2.BiometricCompat;
import biometric2.BiometricHost;
import biometric2.HostActivityKt;
import executor.AppExecutor;

import com.bralatro.mobile.android.invest.R;

import java.security.Signature;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import kotlin.NoWhenBranchMatchedException;

/**
 * The prompt task of a Single: owner, second and extra are the authenticator, AuthMode and Cipher;
 * kind 0 shows the prompt with this cipher.
 */
public final class BiometricPromptTask implements SingleOnSubscribe<BiometricAuthenticator.AuthResult> {
    public final int kind;
    /**
     * These fields are typed as Object and cast in subscribe, so a wrong argument type fails with
     * ClassCastException only when the Single is subscribed, not at construction.
     */
    public final Object owner;
    public final Object second;
    public final Object extra;

    public BiometricPromptTask(int kind, Object owner, Object second, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.second = second;
        this.extra = extra;
    }

    // Subscribe callback: shows the biometric prompt and reports the result to the emitter.
    @Override
    public final void subscribe(SingleEmitter<BiometricAuthenticator.AuthResult> emitter) {
        BiometricAuthenticator authenticator = (BiometricAuthenticator) this.owner;
        AuthMode mode = (AuthMode) this.second;
        Cipher cipher = (Cipher) this.extra;
        Looper mainLooper = Looper.getMainLooper();
        AppExecutor executor = new AppExecutor(mainLooper);
        BiometricAuthCallback callback = new BiometricAuthCallback(emitter);
        BiometricHost biometricHost = authenticator.getHost();
        BiometricCompat biometricCompat = new BiometricCompat(biometricHost, executor, callback);
        PromptCancelHandler cancelHandler = new PromptCancelHandler(biometricCompat);
        // Disposing the subscription cancels the prompt; an already disposed emitter cancels it at once.
        emitter.setCancellable(cancelHandler);
        BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder();
        Context context = HostActivityKt.activityOf(biometricHost);
        // Ordinals 0 and 1 share the unlock message and ordinal 2 gets the setup message. Any
        // other ordinal throws NoWhenBranchMatchedException, so a new AuthMode constant needs its
        // own branch here.
        int ordinal = mode.ordinal();
        int messageRes;
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            messageRes = BuildVersionSelector.select(R.string.biometrics_settings_unlockmethod_generic_setup_msg,
                    R.string.biometrics_settings_unlockmethod_fingerprint_setup_msg);
        } else {
            messageRes = BuildVersionSelector.select(R.string.biometrics_loginv2_unlock_msg_generic,
                    R.string.biometrics_loginv2_unlock_msg_fingerprint);
        }
        promptBuilder.setTitle(context.getString(messageRes));
        // The negative button reuses the platform's cancel string. This first PromptInfo serves
        // only as the source for the copy built below.
        promptBuilder.setNegativeButtonText(HostActivityKt.activityOf(biometricHost).getString(android.R.string.cancel));
        BiometricPrompt.PromptInfo info = promptBuilder.build();
        BiometricCompat.CryptoObject cryptoObject;
        // Only a non-null cipher yields a crypto object; without one, the prompt authenticates
        // with no crypto binding.
        if (cipher != null) {
            cryptoObject = new BiometricCompat.CryptoObject.CryptoCipher(cipher);
        } else {
            cryptoObject = null;
        }
        BiometricAuth biometricAuth = biometricCompat.getBiometricAuth();
        BiometricPrompt.CryptoObject promptCrypto;
        // Unwraps the compat wrapper into the androidx CryptoObject. Because cryptoObject is set
        // from cipher alone, only the Cipher branch or the null case can be reached in this
        // method.
        if (cryptoObject instanceof BiometricCompat.CryptoObject.CryptoCipher) {
            Cipher objectCipher = ((BiometricCompat.CryptoObject.CryptoCipher) cryptoObject).getCipher();
            promptCrypto = new BiometricPrompt.CryptoObject(objectCipher);
        } else if (cryptoObject instanceof BiometricCompat.CryptoObject.CryptoMac) {
            Mac objectMac = ((BiometricCompat.CryptoObject.CryptoMac) cryptoObject).getMac();
            promptCrypto = new BiometricPrompt.CryptoObject(objectMac);
        } else if (cryptoObject instanceof BiometricCompat.CryptoObject.CryptoSignature) {
            Signature objectSignature = ((BiometricCompat.CryptoObject.CryptoSignature) cryptoObject).getSignature();
            promptCrypto = new BiometricPrompt.CryptoObject(objectSignature);
        } else {
            if (cryptoObject != null) {
                throw new NoWhenBranchMatchedException();
            }
            promptCrypto = null;
        }
        // Rebuilds the PromptInfo field by field. The title is copied and a null negative text
        // becomes an empty string. Subtitle and description are set only when present, and here
        // they never are, because the first builder set neither.
        BiometricPrompt.PromptInfo.Builder infoBuilder = new BiometricPrompt.PromptInfo.Builder();
        infoBuilder.setTitle(info.getTitle());
        CharSequence negativeText = info.getNegativeButtonText();
        infoBuilder.setNegativeButtonText(negativeText == null ? "" : negativeText);
        CharSequence subtitle = info.getSubtitle();
        if (subtitle != null) {
            infoBuilder.setSubtitle(subtitle);
        }
        CharSequence description = info.getDescription();
        if (description != null) {
            infoBuilder.setDescription(description);
        }
        BiometricPrompt.PromptInfo promptInfo = infoBuilder.build();
        BiometricPrompt prompt = biometricAuth.getPrompt();
        // With a crypto object, the crypto overload of authenticate binds success to that cipher;
        // without one, plain authentication is used.
        if (promptCrypto != null) {
            // The authenticator set is fixed at 0xf here, so the weak-biometric check never fires.
            if ((0xf & 0xff) == 255) {
                throw new IllegalArgumentException("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.");
            }
            if (Build.VERSION.SDK_INT < 30 && (15 & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0) {
                throw new IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.");
            }
            prompt.authenticate(promptInfo, promptCrypto);
        } else {
            prompt.authenticate(promptInfo);
        }
    }
}
