/*
 * Click handler for one menu option: reports the option to onSelect, then closes the menu by
 * clearing the expanded flag.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.compose.runtime.MutableState
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption

internal class OptionSelectAction(
    private val onSelect: (PickerOption) -> Unit,
    private val option: PickerOption,
    private val expanded: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        onSelect(option)
        expanded.value = false
    }
}
