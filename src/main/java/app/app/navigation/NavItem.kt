/*
 * Describes the bottom navigation entries. Each subclass fixes a route, an icon pair and a label,
 * and only some subclasses let the caller choose the enabled flag.
 */
package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bralatro.mobile.android.invest.R

/**
 * The resource annotations are placed on both the backing field and the constructor parameter, so
 * the resource-type checks cover construction and reads.
 */
abstract class NavItem(
    val enabled: Boolean,
    val route: String,
    @field:DrawableRes @param:DrawableRes val iconRes: Int,
    @field:DrawableRes @param:DrawableRes val selectedIconRes: Int,
    @field:StringRes @param:StringRes val labelRes: Int,
) {

    /**
     * Always enabled, whatever the access level.
     */
    class AccountsNavItem : NavItem(
        iconRes = R.drawable.ic_home,
        selectedIconRes = R.drawable.ic_home_filled,
        labelRes = R.string.nav_item_accounts,
        route = "accounts",
        enabled = true
    )

    /**
     * The caller supplies the enabled state; every other value is fixed.
     */
    class WatchlistNavItem(enabled: Boolean) : NavItem(
        iconRes = R.drawable.ic_watchlist,
        selectedIconRes = R.drawable.ic_watchlist_filled,
        labelRes = R.string.nav_item_watchlist,
        route = "watchlist",
        enabled = enabled
    )

    class SearchNavItem(enabled: Boolean) : NavItem(
        iconRes = R.drawable.ic_search,
        selectedIconRes = R.drawable.ic_search_filled,
        labelRes = R.string.nav_item_search,
        route = "search",
        enabled = enabled
    )
}
