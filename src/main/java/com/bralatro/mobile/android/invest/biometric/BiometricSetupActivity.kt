/*
 * Hosts biometric unlock setup by registering a BiometricsSetupLifecycleObserver with four pieces:
 * a factory for the setup view, a UserCoroutineScope built from the decrypted fallbackIv, a
 * success action and a cancel action. The view is driven by a merged trigger stream. Two flags
 * carry state across recreation. SetupFlagSetter, handed to the view, sets settingUpSystem, which
 * onResume consumes. SetupTriggerConsumer clears initialTrigger when the initial trigger succeeds.
 * Both flags are saved to and restored from the instance-state bundle.
 */
package com.bralatro.mobile.android.invest.biometric

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import biometric.BiometricHelper
import biometrics.BiometricPromptFactory
import biometric.BiometricSetupView
import biometric.BiometricsPreferenceRepository
import biometric.CryptoUtils
import biometrics.InitialTriggerOnSubscribe
import biometric.InjectableActivity
import biometric.UnlockMethodSetupSuccessAction
import biometric.CipherAuthenticationSupplier as UserCoroutineScope
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.user.UserComponent
import app.user.UserComponentManager

class BiometricSetupActivity : InjectableActivity() {

    /**
     * Created only when the supplier lambda first asks for it; that single instance is then reused
     * for the activity's lifetime.
     */
    private val biometricHelper by lazy { BiometricHelper(this) }
    /**
     * While true, the next onResume turns it into one settingUpSignal emission and resets it, so
     * two resumes fire only once.
     */
    internal var settingUpSystem = false
    /**
     * Starts true and is saved with the instance state, so a recreated activity keeps the cleared
     * value.
     */
    @JvmField
    internal var initialTrigger = true
    /**
     * A PublishSubject holds no value, so only subscribers present at onNext time see a return
     * from system setup.
     */
    private val settingUpSignal = PublishSubject.create<Unit>()

    @Inject
    lateinit var biometricsComponent: BiometricsPreferenceRepository

    @Inject
    lateinit var userComponentProvider: UserComponentManager

    companion object {
        /**
         * Passed as both animation ids to overridePendingTransition; 0 means no animation.
         */
        private const val INITIAL_STATE = 0
        private const val SETTING_UP_SYSTEM = "setting_up_system"
        private const val INITIAL_TRIGGER = "initial_trigger"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(
            BiometricsSetupLifecycleObserver(
                {
                    val view = findViewById<View>(android.R.id.content)!!
                    val activityProvider = BiometricSetupActivityProvider(this)
                    // Emits once for the initial trigger and again whenever system setup returns.
                    val triggers = Observable.merge(
                        Maybe.fromSingle(Single.create(InitialTriggerOnSubscribe(this)))
                            .doOnSuccess(SetupTriggerConsumer(this))
                            .toObservable(),
                        settingUpSignal
                    )
                    val setupFlagSetter = SetupFlagSetter(this)
                    // The view receives the trigger stream, a lazily built prompt factory, the
                    // activity provider, the content root, and the flag setter that sets
                    // settingUpSystem when invoked.
                    BiometricSetupView(
                        triggers,
                        lazy(BiometricPromptFactory(activityProvider)),
                        activityProvider,
                        view,
                        setupFlagSetter,
                    )
                },
                UserCoroutineScope(
                    CryptoUtils.decrypt(
                        CryptoUtils.cipherHolder,
                        EntryPoints.get(userComponentProvider, UserComponent::class.java)
                            .loginRequest().fallbackIv
                    )
                ) {
                    // Handed out on demand, which forces the lazy helper to be created on first
                    // use.
                    biometricHelper
                },
                {
                    // finish is called only after onUnlockMethodSetupSuccess returns, so the
                    // activity does not close before the success action completes.
                    lifecycleScope.launch {
                        biometricsComponent.onUnlockMethodSetupSuccess()
                    finish()
                    }
                },
                {
                    // The cancel path closes at once without recording anything.
                    finish()
                }
            )
        )
    }

    /**
     * Saving both flags means a rotation or process death during system setup still leads to an
     * emission on return.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SETTING_UP_SYSTEM, settingUpSystem)
        outState.putBoolean(INITIAL_TRIGGER, initialTrigger)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restored before onResume runs, so the flag survives recreation; a missing key reads as
        // false.
        settingUpSystem = savedInstanceState.getBoolean(SETTING_UP_SYSTEM)
        initialTrigger = savedInstanceState.getBoolean(INITIAL_TRIGGER)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after emitting, so a later resume with no new setup emits
        // nothing.
        if (settingUpSystem) {
            settingUpSignal.onNext(Unit)
            settingUpSystem = false
        }
    }

    override fun finish() {
        super.finish()
        // Every finish path, both success and cancel, ends here, so all of them skip the close
        // animation.
        overridePendingTransition(INITIAL_STATE, INITIAL_STATE)
    }

    /**
     * Reading this before injection throws UninitializedPropertyAccessException, since the backing
     * property is lateinit.
     */
    internal val biometricsPreferenceRepository get() = biometricsComponent

    /** Records biometrics as the unlock method once setup succeeded. */
    private suspend fun BiometricsPreferenceRepository.onUnlockMethodSetupSuccess() =
        UnlockMethodSetupSuccessAction(this@BiometricSetupActivity)()
}
