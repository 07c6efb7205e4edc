/*
 * String callback that ignores its input; the shared INSTANCE avoids allocating one per use.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

class NoOpStringHandler : ((String) -> Unit) {
    override fun invoke(it: String) = Unit

    companion object {
        val INSTANCE = NoOpStringHandler()
    }
}
