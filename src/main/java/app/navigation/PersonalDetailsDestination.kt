/*
 * Composable destination content for the personal details screen, imported under the alias
 * PersonalDetailsComposables. It passes a PopBackStackAction3 on the host controller and a
 * PersonalDetailsContextAction bound to the current context. The scope and entry parameters are
 * unused.
 */
package app.navigation

import android.content.Context
import com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails.showPersonalDetailsScreen as PersonalDetailsComposables
import kotlin.Unit
import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class PersonalDetailsDestination(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // LocalContext.current can only be read during composition, so it is captured here and
        // handed to PersonalDetailsContextAction for use later from a callback.
        val context = LocalContext.current
        PersonalDetailsComposables(
            PopBackStackAction3(navController),
            PersonalDetailsContextAction(context),
        )
    }
}
