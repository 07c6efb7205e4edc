/*
 * Builds the order ticket's navigation graph. A NavHost starts on the order ticket route, which
 * registers the trade direction, product id, account id and optional input as route arguments and
 * renders OrderTicketContent. The content takes its values straight from this function's
 * parameters rather than reading them back from the stored arguments. The route from
 * addViewDocumentRoute is added to the same graph and controller.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation.NavArgumentNotNullable2
import app.navigation.NavArgumentNotNullableAccount
import app.navigation.NavArgumentNotNullableWatchlist
import app.navigation.NavArgumentNullable
import app.navigation.addViewDocumentRoute
import trading.order.TradeDirection

@Composable
internal fun OrderTicketNavGraph(
    tradeDirection: TradeDirection,
    accountId: String,
    productId: String,
    input: String? = null,
    closeScreen: () -> Unit
) {
    // The controller is remembered so it survives recomposition. It is shared by the order ticket
    // content and the extra route, so both navigate within this one graph.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = "order_ticket/{trade_direction}/{product_id}/{account_id}/{input}"
    ) {
        // This route pattern must match startDestination exactly, or the NavHost has no
        // destination to start on.
        composable(
            "order_ticket/{trade_direction}/{product_id}/{account_id}/{input}",
            arguments = listOf(
                navArgument("trade_direction", NavArgumentNotNullable2(tradeDirection)),
                navArgument("product_id", NavArgumentNotNullableAccount(productId)),
                navArgument("account_id", NavArgumentNotNullableWatchlist(accountId)),
                navArgument("input", NavArgumentNullable(input))
            ),
            enterTransition = OrderTicketComposableOne,
            exitTransition = OrderTicketComposableTwo,
            popEnterTransition = OrderTicketComposableThree,
            popExitTransition = OrderTicketPopExitTransition,
            content = {
                OrderTicketContent(
                    tradeDirection = tradeDirection,
                    navController = navController,
                    productId = productId,
                    closeScreen = closeScreen
                )
            }
        )

        addViewDocumentRoute(navController)
    }
}
