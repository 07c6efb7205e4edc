/*
 * Graph-builder lambda that registers the dynamic form route with the stored controller and form
 * URI, the activity's launchEffectCollector as the effect callback, and FormRouteComposable passed
 * by position.
 */
package app.welnono

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity
import app.navigation.addDynamicFormRoute

class WelnoNoNavGraph(
  val navController: NavHostController,
  val formUri: String,
  val activity: DynamicFormActivity
) :
  (NavGraphBuilder) -> Unit {
  override fun invoke(p1: NavGraphBuilder) {
    p1.addDynamicFormRoute(
      navController = navController,
      formUri = formUri,
      onLaunchEffectCollector = {
        activity.launchEffectCollector()
      },
      FormRouteComposable,
    )
  }
}
