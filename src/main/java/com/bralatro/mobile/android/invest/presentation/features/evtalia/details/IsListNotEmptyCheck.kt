/*
 * True only when the list's first visible item index is above zero, meaning it has scrolled.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import androidx.compose.foundation.lazy.LazyListState

class IsListNotEmptyCheck(private val listState: LazyListState) : () -> Boolean {

    override fun invoke(): Boolean =
        listState.firstVisibleItemIndex > 0
}
