package app.login.observers

import app.dispatch.e_2
import androidx.compose.runtime.Composer
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity

internal class LoginContentLambda(
    private val activity: LoginActivity,
    private val errorCode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // errorCode or 1 always sets the lowest bit before e_2.w; changed is ignored.
        LoginActivity.renderContent(activity, composer, e_2.w(errorCode or 1))
    }
}
