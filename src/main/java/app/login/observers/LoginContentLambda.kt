/*
 * Adapts the activity's content rendering to a (Composer, Int) function; it ignores the incoming
 * changed value and passes errorCode with its lowest bit set, so 4 becomes 5.
 */
package app.login.observers

import app.compose.updateChangedFlags
import androidx.compose.runtime.Composer
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity

internal class LoginContentLambda(
    private val activity: LoginActivity,
    private val errorCode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        LoginActivity.renderContent(activity, composer, updateChangedFlags(errorCode or 1))
    }
}
