/*
 * Wraps the given activity's sign-in content in a composable lambda by delegating to a
 * MainActivity companion call.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity

private class MainActivityContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MainActivity.showSignInContent(activity)
    }
}
