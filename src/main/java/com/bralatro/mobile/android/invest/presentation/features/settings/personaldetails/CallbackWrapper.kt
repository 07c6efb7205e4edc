/*
 * Wraps a no-argument callback in a class that is itself a `() -> Unit`, forwarding each invoke to
 * it.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails

class CallbackWrapper(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = callback()
}
