/*
 * Clears the activity's initialTrigger once the initial trigger succeeds, whatever Boolean value
 * it emitted.
 */
package com.bralatro.mobile.android.invest.biometric

import io.reactivex.rxjava3.functions.Consumer

class SetupTriggerConsumer(
    private val activity: BiometricSetupActivity
) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        activity.initialTrigger = false
    }
}
