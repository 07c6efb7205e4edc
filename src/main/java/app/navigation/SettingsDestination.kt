package app.navigation

import android.content.Context
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsScreen
import destination.rememberDestinationLauncher
import kotlin.Unit
import kotlin.jvm.functions.Function4

class SettingsDestination(
    private val navController: q4.h0_2,
) : Function4<s.o_2, q4.h_2, r0.j_2, Int, Unit> {
    override fun invoke(
        `$this$composable`: s.o_2,
        it: q4.h_2,
        `$composer`: r0.j_2,
        `$changed`: Int
    ) {
        val context = `$composer`.u(androidx.compose.ui.platform.s0_2.b_4) as Context
        // One launcher is shared by DestinationCallbackInvoker and OpenDestinationAction.
        val onOpenDestination = rememberDestinationLauncher(`$composer`)
        // The arguments are positional. Swapping two callbacks of the same type still compiles but
        // wires the wrong screens, so keep this order.
        SettingsScreen(
            NavigateUpReference(navController),
            NavigateToUserDetails(navController),
            NavigateToYourAccountDetails(navController),
            NavigateToFaqTopics(navController),
            EvtaLiaNavigator(context, navController),
            MarketingPageNavigator(navController),
            DestinationCallbackInvoker(onOpenDestination),
            GetInTouchAction(navController),
            LegalDocumentsAction(navController),
            TransfersNavigation(navController),
            CloseAccountAction(navController),
            OpenDestinationAction(navController, onOpenDestination),
            OpenDevelopmentSettingsAction(navController),
            `$composer`,
            0,
            0
        )
    }
}
