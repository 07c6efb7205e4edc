/*
 * Reducer that swaps in a new data source and resets the selection to that source's default; a
 * null source clears both.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.DataSource
import app.picker.PickerViewState

class SourceChangeUpdate(private val source: DataSource?) : (PickerViewState) -> PickerViewState {
    override operator fun invoke(old: PickerViewState): PickerViewState {
        return old.copy(
            dataSource = source,
            optionSelected = source?.default
        )
    }
}
