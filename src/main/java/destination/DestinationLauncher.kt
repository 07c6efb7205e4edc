package destination

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.model.LinkType
import app.navigation.OpenUrlAction
import com.bralatro.mobile.android.invest.presentation.features.priceplan.PricePlanActivity
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import link.Link
import session.PlanId

/**
 * Opens the price plans, on the given plan if any; the result is the feature link chosen there,
 * or null when the plans were left without one.
 */
class PlanFeatureLinkContract : ActivityResultContract<PlanId?, Link?>() {
    override fun createIntent(context: Context, input: PlanId?): Intent =
        Intent(context, PricePlanActivity::class.java).putExtra("price_plan_id", input)

    override fun parseResult(resultCode: Int, intent: Intent?): Link? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("price_plan_feature_link") else null
}

/**
 * The launcher the settings destinations share: a chosen internal link opens in the web view, any
 * other in the browser.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun rememberDestinationLauncher(): ManagedActivityResultLauncher<PlanId?, Link> {
    val context = LocalContext.current
    return rememberLauncherForActivityResult(PlanFeatureLinkContract()) { link: Link? ->
        when {
            link == null -> Unit
            link.type == LinkType.INTERNAL -> WebViewActivity.startActivity(context, link.value, false)
            else -> OpenUrlAction(context).invoke(link.value)
        }
    } as ManagedActivityResultLauncher<PlanId?, Link>
}
