/*
 * Starts MainActivity from the form activity, first adding the biometric availability extra
 * through BiometricIntentInitializer, then calls launchEffectCollector on the activity once the
 * start has been requested.
 */
package app.welnono

import android.content.Intent
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity

internal class OpenMainAndFinish(private val activity: DynamicFormActivity) : () -> Unit {
    override fun invoke() {
        Intent(activity, MainActivity::class.java).apply {
            BiometricIntentInitializer(activity)(this)
            activity.startActivity(this)
        }
        activity.launchEffectCollector()
    }
}
