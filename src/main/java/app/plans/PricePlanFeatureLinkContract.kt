/*
 * Launches PricePlanActivity for a plan id and reads back the chosen feature link. It returns null
 * when the screen does not finish with RESULT_OK or sends back no data intent.
 */
package app.plans

import android.app.Activity
import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import com.bralatro.mobile.android.invest.presentation.features.priceplan.PricePlanActivity
import link.Link as Link2
import session.PlanId

class PricePlanFeatureLinkContract : ActivityResultContract<PlanId, Link2?>() {
    public override fun createIntent(context: Context, planId: PlanId): Intent {
        val intent = Intent(context, PricePlanActivity::class.java)
        intent.putExtra("price_plan_id", planId)
        return intent
    }

    public override fun parseResult(resultCode: Int, intent: Intent?): Link2? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // Also yields null when the result intent has no extra under this key.
            intent.getParcelableExtra("price_plan_feature_link")
        } else {
            null
        }
    }

}
