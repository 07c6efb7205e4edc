/*
 * Holds reusable composable lambdas that callers pass to other composables as slot content for the
 * watchlist screen, its list and its previews. Each one is a field of a singleton object, so every
 * caller shares one instance of each lambda. Resource strings and theme colors are read only when
 * a lambda composes, so they follow the current configuration and theme.
 */
package app.watchlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import invest.product.AssetClass
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.watchlist.ListBottomSpacer
import com.bralatro.mobile.android.invest.presentation.features.watchlist.SwipeableWatchListItem
import app.ui.components.AppTopBar
import app.ui.components.ListPosition
import money.Money
import session.PlanId
import link.PriceType
import theme.iconTint

// Composable lambdas shared by the watchlist screen and its previews.
@OptIn(ExperimentalMaterial3Api::class)
object WatchlistComposables {
    /**
     * Draws nothing, for slots that must be filled but should stay empty.
     */
    val emptyContentLambda: @Composable () -> Unit = {}

    /**
     * The title comes from resources. Navigation clicks go to NoOpAction and no navigation icon is
     * given, so the bar has no working navigation action. The caller supplies the scroll
     * behaviour.
     */
    val topBarLambda: @Composable (TopAppBarScrollBehavior) -> Unit = { scrollBehavior ->
        AppTopBar(
            title = stringResource(R.string.your_watchlist),
            onNavigationClick = NoOpAction,
            navigationIcon = null,
            scrollBehavior = scrollBehavior
        )
    }

    /**
     * Builds one fixed sample product and renders it as a single-position swipeable row whose
     * select and remove handlers do nothing.
     */
    val watchlistPreviewLambda: @Composable () -> Unit = {
        val viewState = WatchlistProductViewState(
            1,
            "1",
            AssetClass.STOCK,
            "SYMB",
            "LSE",
            "TproductIdla",
            "Consumer",
            "£125.05",
            Money("105.2567", "GBP"),
            "1.2%",
            PriceType.DELAYED,
            "$",
            PlanId.TIER20
        )
        SwipeableWatchListItem(
            product = viewState,
            style = ListPosition.SINGLE,
            onSelect = {},
            onRemove = {},
        )
    }

    /**
     * Draws only the list bottom spacer, the same as watchlistScreenLambda.
     */
    val watchlistDefaultLambda: @Composable () -> Unit = {
        ListBottomSpacer()
    }

    /**
     * Delete icon for the swipe reveal area, padded 24dp on each side and tinted with the
     * background color.
     */
    val revealSwipeLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 24.dp),
            tint = MaterialTheme.colors.background
        )
    }

    /**
     * Info icon, title and description are stacked from the top and centred horizontally.
     */
    val emptyStateLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                Icons.Filled.Info,
                contentDescription = null,
                tint = MaterialTheme.colors.iconTint()
            )
            // Top padding on an empty Spacer gives the same 8dp gap as the height-based Spacer
            // below.
            Spacer(Modifier.padding(top = 8.dp))
            Text(
                stringResource(R.string.watchlist_add_assets_title),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body1
            )

            Spacer(Modifier.height(8.dp))

            // Centring keeps wrapped description lines aligned with the centred column above.
            Text(
                text = stringResource(R.string.watchlist_add_assets_description),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption
            )
        }
    }

    /**
     * Draws only the list bottom spacer, the same as watchlistDefaultLambda.
     */
    val watchlistScreenLambda: @Composable () -> Unit = {
        ListBottomSpacer()
    }
}
