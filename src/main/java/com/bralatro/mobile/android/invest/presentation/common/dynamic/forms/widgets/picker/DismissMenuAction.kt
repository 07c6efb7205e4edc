/*
 * Callback that closes the dropdown by setting the shared expanded flag to false.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.compose.runtime.MutableState

internal class DismissMenuAction(private val expandedState: MutableState<Boolean>) : (() -> Unit) {
    override operator fun invoke() {
        expandedState.value = false
    }
}
