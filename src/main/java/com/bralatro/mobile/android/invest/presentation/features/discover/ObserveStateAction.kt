/*
 * Reads the pager's current page; inside snapshotFlow, this read decides when values are emitted.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.pager.PagerState

class ObserveStateAction(private val listState: PagerState) : Function0<Int> {
    override fun invoke(): Int {
        return listState.currentPage
    }
}
