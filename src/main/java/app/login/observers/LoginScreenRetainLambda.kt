package app.login.observers

import app.dispatch.e_2
import androidx.compose.runtime.Composer
import com.bralatro.mobile.android.invest.presentation.features.login.AppUnavailableError

internal class LoginScreenRetainLambda(private val errorCode: Int) : (Composer, Int) -> Unit {
    /**
     * Like LoginContentLambda, errorCode has its lowest bit forced on; changed is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AppUnavailableError(composer, e_2.w(errorCode or 1))
    }
}
