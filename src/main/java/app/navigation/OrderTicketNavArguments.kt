package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import trading.order.TradeDirection

/** The order ticket's trade direction: required, the ticket's own direction by default. */
class NavArgumentNotNullable2(private val tradeDirection: TradeDirection) : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.EnumType(TradeDirection::class.java)
        navArgument.nullable = false
        navArgument.defaultValue = tradeDirection
    }
}

/** The order ticket's product id: required, the ticket's own product by default. */
class NavArgumentNotNullableAccount(private val productId: String) : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = false
        navArgument.defaultValue = productId
    }
}

/** The order ticket's preselected account id: required, the ticket's own account by default. */
class NavArgumentNotNullableWatchlist(private val accountId: String) : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = false
        navArgument.defaultValue = accountId
    }
}

/** The order ticket's prefilled input: optional. */
class NavArgumentNullable(private val input: String?) : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = true
        navArgument.defaultValue = input
    }
}
