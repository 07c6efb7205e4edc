/*
 * When a parcelable message is given, sets the activity result to RESULT_OK with the message under
 * the "pwa_message" extra; a null message leaves the result as it was. launchEffectCollector runs
 * in both cases.
 */
package app.welnono

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity

internal class ResultMessageHandler(private val activity: DynamicFormActivity) : (Parcelable?) -> Unit {
    override fun invoke(pwaMessage: Parcelable?) {
        pwaMessage?.let {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra("pwa_message", it) },
            )
        }
        activity.launchEffectCollector()
    }
}
