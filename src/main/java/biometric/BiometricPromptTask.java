package biometric;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;

import biometric2.BiometricAuth;
import biometric2.BiometricCompat;
import biometric2.BiometricHost;
import biometric2.HostActivityKt;

import com.bralatro.mobile.android.invest.R;

import java.security.Signature;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.CancellableDisposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import kotlin.NoWhenBranchMatchedException;

/**
 * Each entry point reads the three fields by its own meaning. apply() treats owner as the event
 * store, and a() treats owner, second and extra as the authenticator, AuthMode and Cipher.
 */
public final class BiometricPromptTask implements rf.p_2.a_2, SingleOnSubscribe<BiometricAuthenticator.AuthResult> {
    public final int kind;
    public final Object owner;
    public final Object second;
    public final Object extra;

    public BiometricPromptTask(int kind, Object owner, Object second, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.second = second;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object p0) {
        // Only kind 1 runs the attempt/purge step. Every other value, including 0, falls through
        // to the row reader.
        switch (this.kind) {
            case 1: {
                // Marks the given events as attempted, re-reads them and drops those retried too often.
                rf.p_2 store = (rf.p_2) this.owner;
                String sql = (String) this.second;
                String resendEventsQuery = (String) this.extra;
                SQLiteDatabase db = (SQLiteDatabase) p0;
                hf.b_2 defaultEncoding = rf.p_2.g;
                db.compileStatement(sql).execute();
                // The resend rows are handed to c.b_2 before the delete runs, so events that have
                // just reached the limit are still passed on once.
                rf.p_2.O(db.rawQuery(resendEventsQuery, null), new c.b_2(10, store));
                // A count of 15 survives; 16 or more is removed.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            default: {
                // Reads each stored event row, with its payload inline or from event_payloads.
                rf.p_2 store = (rf.p_2) this.owner;
                List events = (List) this.second;
                kf.s_2 transportContext = (kf.s_2) this.extra;
                Cursor cursor = (Cursor) p0;
                hf.b_2 defaultEncoding = rf.p_2.g;
                while (cursor.moveToNext()) {
                    // Column layout: 0 id, 1 passed to d(), 2 and 3 longs, 4 encoding, 5 inline
                    // blob, 6 nullable int, 7 inline flag.
                    long eventId = cursor.getLong(0);
                    // Nonzero means the payload is in column 5. Zero means it is stored in
                    // event_payloads.
                    boolean inlinePayload = cursor.getInt(7) != 0;
                    kf.h_2.a_2 eventBuilder = new kf.h_2.a_2();
                    eventBuilder.f = new HashMap<>();
                    eventBuilder.d(cursor.getString(1));
                    eventBuilder.d = cursor.getLong(2);
                    eventBuilder.e = cursor.getLong(3);
                    if (inlinePayload) {
                        String encoding;
                        // A NULL encoding column falls back to the store's default rf.p_2.g.
                        eventBuilder.c(new kf.m_2((encoding = cursor.getString(4)) == null ? rf.p_2.g : new hf.b_2(encoding),
                                cursor.getBlob(5)));
                    } else {
                        String encoding;
                        eventBuilder.c(new kf.m_2((encoding = cursor.getString(4)) == null ? rf.p_2.g : new hf.b_2(encoding),
                                (byte[]) rf.p_2.O(store.j()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), new i1.f_2(6))));
                    }
                    // Column 6 may be NULL. In that case the builder's b is left unset.
                    if (!cursor.isNull(6)) {
                        eventBuilder.b = cursor.getInt(6);
                    }
                    kf.h_2 event = eventBuilder.b();
                    // Each event is paired with its row id and the task's transport context.
                    events.add(new rf.b_2(eventId, transportContext, event));
                }
                return null;
            }
        }
    }

    // Subscribe callback: shows the biometric prompt and reports the result to the emitter.
    public final void a(bm.a_2.a_3 emitter) {
        BiometricAuthenticator authenticator = (BiometricAuthenticator) this.owner;
        AuthMode mode = (AuthMode) this.second;
        Cipher cipher = (Cipher) this.extra;
        Looper mainLooper = Looper.getMainLooper();
        // The executor is bound to the main looper, so the callback is driven through it.
        ig.a_2 executor = new ig.a_2(mainLooper);
        BiometricAuthCallback callback = new BiometricAuthCallback(emitter);
        BiometricHost biometricHost = authenticator.config;
        BiometricCompat biometricCompat = new BiometricCompat(biometricHost, executor, callback);
        PromptCancelHandler cancelHandler = new PromptCancelHandler(biometricCompat);
        tl.a_2 cancellable = new tl.a_2(cancelHandler);
        // Install the cancellable on the emitter; dispose it right away if the emitter is already disposed.
        while (true) {
            rl.b_2 current = (rl.b_2) emitter.get();
            if (current == tl.b_2.DISPOSED) {
                cancellable.a();
                break;
            }
            boolean replaced;
            // Retry the swap while the slot still holds the value just read. If another thread
            // changed it, the outer loop re-reads.
            while (true) {
                if (emitter.compareAndSet(current, cancellable)) {
                    replaced = true;
                    break;
                }
                if (emitter.get() != current) {
                    replaced = false;
                    break;
                }
            }
            if (!replaced) {
                continue;
            }
            // A replaced disposable is disposed, so an earlier prompt subscription does not stay
            // active.
            if (current != null) {
                current.a();
            }
            break;
        }
        BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder();
        Context context = HostActivityKt.activityOf(biometricHost);
        int ordinal = mode.ordinal();
        int messageRes;
        // Ordinals 0 and 1 use the unlock message and 2 uses the setup message. Any other value
        // throws.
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
        promptBuilder.a = context.getString(messageRes);
        promptBuilder.d = HostActivityKt.activityOf(biometricHost).getString(android.R.string.cancel);
        BiometricPrompt.PromptInfo info = promptBuilder.a();
        BiometricCompat.CryptoObject cryptoObject;
        // A null cipher produces a prompt with no crypto object.
        if (cipher != null) {
            cryptoObject = new BiometricCompat.CryptoObject.CipherObject(cipher);
        } else {
            cryptoObject = null;
        }
        BiometricAuth biometricAuth = biometricCompat.biometricAuth;
        BiometricPrompt.CryptoObject promptCrypto;
        if (cryptoObject instanceof BiometricCompat.CryptoObject.CipherObject) {
            Cipher objectCipher = ((BiometricCompat.CryptoObject.CipherObject) cryptoObject).cipher;
            promptCrypto = new BiometricPrompt.CryptoObject(objectCipher);
        } else if (cryptoObject instanceof BiometricCompat.CryptoObject.MacObject) {
            Mac objectMac = ((BiometricCompat.CryptoObject.MacObject) cryptoObject).mac;
            promptCrypto = new BiometricPrompt.CryptoObject(objectMac);
        } else if (cryptoObject instanceof BiometricCompat.CryptoObject.SignatureObject) {
            Signature objectSignature = ((BiometricCompat.CryptoObject.SignatureObject) cryptoObject).signature;
            promptCrypto = new BiometricPrompt.CryptoObject(objectSignature);
        } else {
            // A CryptoObject subtype not listed above throws rather than being shown without
            // crypto.
            if (cryptoObject != null) {
                throw new NoWhenBranchMatchedException();
            }
            promptCrypto = null;
        }
        // Rebuilds the prompt info. A null negative text becomes "", and subtitle and description
        // are copied only when set.
        BiometricPrompt.PromptInfo.Builder infoBuilder = new BiometricPrompt.PromptInfo.Builder();
        infoBuilder.a = info.a;
        CharSequence negativeText = info.d;
        infoBuilder.d = negativeText == null ? "" : negativeText;
        CharSequence subtitle = info.b;
        if (subtitle != null) {
            infoBuilder.b = subtitle;
        }
        CharSequence description = info.c;
        if (description != null) {
            infoBuilder.c = description;
        }
        BiometricPrompt.PromptInfo promptInfo = infoBuilder.a();
        BiometricPrompt prompt = biometricAuth.prompt;
        if (promptCrypto != null) {
            // The authenticator set is fixed at 0xf here, so the weak-biometric check never fires.
            if ((0xf & 0xff) == 255) {
                throw new IllegalArgumentException("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.");
            }
            if (Build.VERSION.SDK_INT < 30 && androidx.biometric.c_2.a(15)) {
                throw new IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.");
            }
            prompt.a(promptInfo, promptCrypto);
        } else {
            prompt.a(promptInfo, null);
        }
    }
}
