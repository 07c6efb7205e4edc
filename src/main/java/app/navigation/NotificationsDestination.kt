package app.navigation

import priceplan.manage.ui.PlanScreens
import kotlin.Unit
import kotlin.jvm.functions.Function4

class NotificationsDestination(
    private val navController: q4.h0_2,
) : Function4<s.o_2, q4.h_2, r0.j_2, Int, Unit> {
    override fun invoke(
        `$this$composable`: s.o_2,
        it: q4.h_2,
        `$composer`: r0.j_2,
        `$changed`: Int
    ) {
        // ManageYourPlanScreen takes only the back callback, which is bound to this destination's
        // controller.
        PlanScreens.ManageYourPlanScreen(
            PopBackStackReference(navController),
            `$composer`,
            0
        )
    }
}
