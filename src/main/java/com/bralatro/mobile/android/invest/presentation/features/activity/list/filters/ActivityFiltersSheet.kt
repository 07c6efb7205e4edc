package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.Filter
import androidx.compose.runtime.Composable

/** The activity filters as a sheet: closing it, or applying the chosen filter. */
@Composable
fun ActivityFiltersSheet(onClose: () -> Unit, onApply: (Filter) -> Unit) =
    AccountActivityFiltersScreen(applyFilters = onApply, closeFilters = onClose)
