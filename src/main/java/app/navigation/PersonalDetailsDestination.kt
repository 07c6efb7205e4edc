package app.navigation

import android.content.Context
import com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails.PersonalDetailsComposables
import kotlin.Unit
import kotlin.jvm.functions.Function4

class PersonalDetailsDestination(
    private val navController: q4.h0_2,
) : Function4<s.o_2, q4.h_2, r0.j_2, Int, Unit> {
    override fun invoke(
        `$this$composable`: s.o_2,
        it: q4.h_2,
        `$composer`: r0.j_2,
        `$changed`: Int
    ) {
        // The cast throws ClassCastException if the value provided under s0_2.b_4 is not a
        // Context.
        val context = `$composer`.u(androidx.compose.ui.platform.s0_2.b_4) as Context
        // The Context is read on every composition, so PersonalDetailsContextAction always gets
        // the current one.
        PersonalDetailsComposables(
            PopBackStackAction(navController),
            PersonalDetailsContextAction(context),
            `$composer`,
            0,
            0
        )
    }
}
