/*
 * Watchlist toggle UI. WatchlistUpdate gets the Hilt-provided WatchlistViewModel, collects its
 * view state in a lifecycle-aware way, and sends CheckProduct for the product whenever that
 * product changes. WatchlistFavoriteIcon picks the selected or unselected drawable from the state
 * and hides the icon while a check runs. A click reports current membership back, and
 * WatchlistUpdate turns it into a remove or add event.
 */
package com.bralatro.mobile.android.invest.presentation.features.watchlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import invest.product.Product
import app.watchlist.WatchlistViewState

@Composable
fun WatchlistFavoriteIcon(
    modifier: Modifier,
    state: WatchlistViewState,
    onClick: (Boolean) -> Unit
) {
    val icon = if (state.isProductInWatchlist) {
        R.drawable.ic_watchlist_selected
    } else {
        R.drawable.ic_watchlist
    }
    Box(
        modifier = modifier
    ) {
        // While isCheckingProduct is true the icon animates out, which also removes its click
        // target.
        AnimatedVisibility(
            visible = !state.isCheckingProduct
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(24.dp)
                    .clickable(
                        onClick = remember(onClick, state) {
                            // Rebuilt only when onClick or state changes, so each click reports
                            // the membership flag of the latest state.
                            ListVisibilityCallback(onClick, state)
                        }
                    )
            )
        }
    }
}

@Composable
fun WatchlistUpdate(
    modifier: Modifier = Modifier,
    product: Product
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so composables under
    // the same owner share it.
    val model = hiltViewModel<WatchlistViewModel>()
    val uiState = model.viewState.collectAsStateWithLifecycle()

    // Keyed on product, so showing a different product triggers a fresh membership check.
    LaunchedEffect(product) {
        model.setEvent(
            WatchlistAction.CheckProduct(product.id)
        )
    }

    WatchlistFavoriteIcon(
        modifier = modifier,
        state = uiState.value,
        onClick = {
            val action = if (it) {
                // true means the product is already in the watchlist, so a click removes it by id,
                // and false adds the full product.
                WatchlistAction.RemoveProductFromWatchlist(product.id)
            } else {
                WatchlistAction.AddProductToWatchlist(product)
            }
            model.setEvent(action)
        }
    )
}
