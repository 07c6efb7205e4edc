package app.presentation.filters

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/** Hands the picker's confirmed selection to onSelection; kind tells the picker's listeners apart. */
internal class PositiveButtonClickListener<S>(
    private val kind: Int,
    private val onSelection: (S) -> Unit,
) : MaterialPickerOnPositiveButtonClickListener<S> {
    override fun onPositiveButtonClick(selection: S) = onSelection(selection)
}
