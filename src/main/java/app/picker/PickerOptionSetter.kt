/*
 * Function object that copies the picker state with optionSelected set to the given option,
 * possibly null.
 */
package app.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption

internal class PickerOptionSetter(private val option: PickerOption?) : (PickerViewState) -> PickerViewState {
    override fun invoke(state: PickerViewState) = state.copy(optionSelected = option)
}
