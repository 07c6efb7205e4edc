package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.Filter
import androidx.compose.runtime.Composable

/** The filters sheet of the activity list: closing it, or applying the chosen filter. */
@Composable
fun AccountActivityFilters(onRetryClicked: () -> Unit, applyFilter: (Filter) -> Unit) =
    AccountActivityFiltersScreen(applyFilters = applyFilter, closeFilters = onRetryClicked)
