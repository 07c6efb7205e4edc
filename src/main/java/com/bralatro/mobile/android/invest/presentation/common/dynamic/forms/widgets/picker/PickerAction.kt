/*
 * Events a dynamic-form picker widget accepts: loading with a data source, choosing an option,
 * preselecting a value, and showing or hiding the picker.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import app.presentation.core.ViewEvent
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerDataSource

sealed class PickerAction : ViewEvent {
    data class LoadWithConfig(val config: PickerDataSource) : PickerAction()
    data class SelectOption(val optionSelected: PickerOption) : PickerAction()
    /**
     * The value is untyped, so any object can be passed.
     */
    data class Preselect(val value: Any) : PickerAction()
    data class UpdatePickerVisibility(val isVisible: Boolean) : PickerAction()
}
