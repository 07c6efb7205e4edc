package com.bralatro.mobile.android.invest.presentation.features.watchlist

import androidx.compose.runtime.Composable
import app.ui.components.ListPosition
import app.ui.components.toShape
import app.watchlist.WatchlistProductViewState
import app.watchlist.WatchlistRowContent

/** One watchlist row, shaped for its place in the list. */
@Composable
fun WatchlistProductItem(product: WatchlistProductViewState, style: ListPosition) =
    WatchlistRowContent(style.toShape(), style, product)
