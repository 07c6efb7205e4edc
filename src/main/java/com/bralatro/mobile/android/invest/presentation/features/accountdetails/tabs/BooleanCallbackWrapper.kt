/*
 * Adapts a nullable Boolean callback to a non-null function type and does nothing when the
 * callback is null.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

internal class BooleanCallbackWrapper(val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback?.invoke(value)
    }
}
