/*
 * Turns an UpdatePickerVisibility action into a function that copies a picker state with only its
 * visibility changed.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import app.picker.PickerViewState

/**
 * Reduces the UpdatePickerVisibility action
 */
class PickerVisibilityReducer(
    val action: PickerAction
) : (PickerViewState) -> PickerViewState {
    override fun invoke(state: PickerViewState): PickerViewState {
        // Any other action type fails this cast with ClassCastException.
        return state.copy(isVisible = (action as PickerAction.UpdatePickerVisibility).isVisible)
    }
}
