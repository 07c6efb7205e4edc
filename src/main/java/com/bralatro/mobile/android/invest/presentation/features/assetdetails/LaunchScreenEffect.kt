/*
 * When invoked, launches a coroutine in the given scope that runs ScreenDisposeEffect, which hides
 * the bottom sheet. Invoke returns without waiting for it.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNUSED")
class LaunchScreenEffect(
    val scope: CoroutineScope,
    val controller: BottomSheetState
) : Function0<Unit> {
    @Suppress("UNUSED")
    override fun invoke() {
        scope.launch {
            ScreenDisposeEffect(controller)(this)
        }
    }
}
