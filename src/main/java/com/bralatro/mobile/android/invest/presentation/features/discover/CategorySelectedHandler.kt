/*
 * Turns a chosen category into a pager scroll. Each call launches ScrollToCategoryCoroutine in the
 * given scope, so the scroll runs asynchronously and the call returns at once.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.pager.PagerState
import app.model.AssetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategorySelectedHandler(
    private val listState: PagerState,
    private val scope: CoroutineScope,
) : Function1<AssetType, Unit> {

    override operator fun invoke(category: AssetType) {
        scope.launch(
            block = ScrollToCategoryCoroutine(
                listState,
                category,
            )
        )
    }
}
