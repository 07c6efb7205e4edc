/*
 * Reducer that returns a copy of the picker state with optionSelected replaced, null included.
 */
package app.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption

internal class PickerOptionReducer(private val option: PickerOption?) : (PickerViewState) -> PickerViewState {
    override fun invoke(state: PickerViewState) = state.copy(optionSelected = option)
}
