/*
 * Shows the bottom sheet when run. It has the shape of a suspend block taking a CoroutineScope,
 * and it ignores that scope.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED")
class BottomSheetContentEffect(
    val controller: BottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNUSED")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        controller.show()
    }
}
