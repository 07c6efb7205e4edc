/*
 * Jumps the pager, without animation, to the page at the category's ordinal and suspends until the
 * jump is done. For example, the third AssetType value moves the pager to page 2.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.pager.PagerState
import app.model.AssetType
import kotlinx.coroutines.CoroutineScope

class ScrollToCategoryCoroutine(private val listState: PagerState, private val category: AssetType) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToPage(category.ordinal)
    }
}
