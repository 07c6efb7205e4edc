/*
 * Fills a top bar row with the watchlist control for the current product, padded by 16 dp.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ProductDetailsViewState
import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistUpdate
import androidx.compose.runtime.State

@Composable
fun RowScope.CompanyInfoTopBarContent(state: State<ProductDetailsViewState>) {
    // Reading state.value here makes this composable recompose when the state changes. While
    // product is null, nothing is drawn.
    state.value.product?.let { product ->
        WatchlistUpdate(
            modifier = Modifier.padding(16.dp),
            product
        )
    }
}
