/*
 * Connects the UI's CyreTixEvent callbacks to the view model by handing each event to setEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

internal class EventDispatcher(
    private val viewModel: CyreTixViewModel,
) : Function1<CyreTixEvent, Unit> {

    override fun invoke(event: CyreTixEvent) {
        viewModel.setEvent(event)
    }

}
