/*
 * Wraps each text change in an AmountChanged event that carries the raw string, and passes it to
 * onEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

internal class AmountChangeLambda(
    private val onEvent: Function1<CyreTixEvent, Unit>,
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        onEvent(CyreTixEvent.AmountChanged(amount = it))
    }

}
