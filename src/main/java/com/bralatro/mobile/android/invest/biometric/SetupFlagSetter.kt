/*
 * When invoked, marks the activity as being in system setup; onResume later consumes the flag.
 */
package com.bralatro.mobile.android.invest.biometric

class SetupFlagSetter(
    private val activity: BiometricSetupActivity
) : () -> Unit {
    override fun invoke() {
        activity.settingUpSystem = true
    }
}
