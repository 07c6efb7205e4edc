package com.bralatro.mobile.android.invest.presentation.features.pendingorders.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.pendingorders.PendingOrdersListViewState
import app.presentation.core.ObserveLifecycle

/** The pending orders on [productId], across the user's accounts; a tap opens the order. */
@Composable
fun PendingOrdersList(productId: String, onOrderClick: (String, String, String) -> Unit) {
    val viewModel = hiltViewModel<PendingOrdersListViewModel>()
    ObserveLifecycle(viewModel)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(productId) { viewModel.setEvent(PendingOrdersListEvent.FilterByProduct(productId)) }
    PendingOrdersListContent(
        state = state as PendingOrdersListViewState,
        showSkeleton = false,
        showError = false,
        groupByAccount = true,
        showEmptyState = false,
        onOrderClick = onOrderClick,
    )
}
