/*
 * Reports the view as hidden by passing false to the visibility listener.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

internal class DismissCallback(private val onVisibilityChanged: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        onVisibilityChanged(false)
    }
}
