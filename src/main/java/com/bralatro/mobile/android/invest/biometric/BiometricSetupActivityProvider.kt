/*
 * Returns the same activity instance each time it is invoked as a function.
 */
package com.bralatro.mobile.android.invest.biometric

class BiometricSetupActivityProvider(
    private val activity: BiometricSetupActivity
) : () -> BiometricSetupActivity {
    override fun invoke() = activity
}
