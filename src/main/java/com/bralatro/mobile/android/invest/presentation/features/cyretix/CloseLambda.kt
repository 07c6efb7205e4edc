/*
 * Click handler that hides the bottom sheet it was built with.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import app.ui.components.BottomSheetState

internal class CloseLambda(
    private val navigator: BottomSheetState,
) : Function0<Unit> {

    override fun invoke() {
        navigator.hide()
    }

}
