/*
 * Turns a call to MainActivity.showBiometricContent into a composable function object with no
 * parameters. It holds the activity, the allowedAgeToSkipBiometric flag and the openHome callback
 * until the content is composed.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity.Companion.showBiometricContent

class MainActivityContentWrapper(
    private val mainActivity: MainActivity,
    private val allowedAgeToSkipBiometric: Boolean,
    private val openHome: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MainActivity.showBiometricContent(mainActivity,
            allowedAgeToSkipBiometric,
            openHome,
        )
    }
}
