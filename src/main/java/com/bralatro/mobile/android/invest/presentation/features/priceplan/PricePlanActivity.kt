/*
 * Hosts the price plan flow as full-size Compose content drawn edge to edge. A plan id from the
 * launching intent becomes the nav host's preselection. Opening a feature link returns it with
 * RESULT_OK and closes the screen. Dismissing closes without setting a result, so the caller sees
 * Activity's default RESULT_CANCELED.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import modifiers.screenContainer
import app.navigation.ScreenScaffold
import plans.BaseActivity
import app.plans.PricePlanNavHost
import session.PlanId

class PricePlanActivity : BaseActivity() {
    /**
     * Read lazily from the intent. An extra that is absent or not a PlanId gives null, which means
     * no plan is preselected.
     */
    private val selectedPlan by lazy { intent.getSerializableExtra("price_plan_id") as? PlanId }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stops the window from fitting system windows, so the content lays out behind the status
        // and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            ScreenScaffold(
                modifier = Modifier.fillMaxSize().screenContainer(),
            ) {
                PricePlanNavHost(
                    preselectedPlanId = selectedPlan,
                    openLink = { featureLink ->
                        setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                // The caller reads the link back from the result intent under this
                                // key.
                                putExtra("price_plan_feature_link", featureLink)
                            },
                        )
                        finish()
                    },
                    dismiss = { finish() },
                )
            }
        }
    }
}
