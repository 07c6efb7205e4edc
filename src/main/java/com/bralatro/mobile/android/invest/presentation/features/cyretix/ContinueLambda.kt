/*
 * Click handler that sends ContinueClicked to the given event callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

internal class ContinueLambda(
    private val onEvent: Function1<CyreTixEvent, Unit>,
) : Function0<Unit> {

    override fun invoke() {
        onEvent(CyreTixEvent.ContinueClicked)
    }

}
