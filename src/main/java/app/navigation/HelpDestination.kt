package app.navigation

import feedback.FeedbackScreen
import kotlin.Unit
import kotlin.jvm.functions.Function4

class HelpDestination(
    private val navController: q4.h0_2,
) : Function4<s.o_2, q4.h_2, r0.j_2, Int, Unit> {
    override fun invoke(
        `$this$composable`: s.o_2,
        it: q4.h_2,
        `$composer`: r0.j_2,
        `$changed`: Int
    ) {
        // The first argument is passed as null; the back callback uses this destination's
        // controller.
        FeedbackScreen(
            null,
            PopBackStackAction3(navController),
            `$composer`,
            0,
            1
        )
    }
}
