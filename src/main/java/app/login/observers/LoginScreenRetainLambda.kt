/*
 * Wraps the unavailable-app error screen as a (Composer, Int) function; it ignores the incoming
 * changed value and passes errorCode with its lowest bit set, so 2 becomes 3.
 */
package app.login.observers

import app.compose.invokeComposable
import app.compose.updateChangedFlags
import androidx.compose.runtime.Composer
import com.bralatro.mobile.android.invest.presentation.features.login.AppUnavailableError

internal class LoginScreenRetainLambda(private val errorCode: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer, updateChangedFlags(errorCode or 1)) { AppUnavailableError() }
    }
}
