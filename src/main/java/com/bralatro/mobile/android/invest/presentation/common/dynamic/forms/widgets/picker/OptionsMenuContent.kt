/*
 * Fills the picker's dropdown with one full-width item per option, each showing the option's label
 * and, on click, selecting that option and closing the menu.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import theme.LocalThemeColors
import theme.backgroundColor

@Composable
internal fun ColumnScope.OptionsMenuContent(
    options: List<PickerOption>,
    onSelect: (PickerOption) -> Unit,
    expanded: MutableState<Boolean>
) {
    run {
        options.forEach {
            DropdownMenuItem(
                modifier = Modifier.fillMaxWidth().background(LocalThemeColors.current.backgroundColor),
                text = { OptionLabelContent(it) },
                onClick = remember(onSelect, it, expanded) { OptionSelectAction(onSelect, it, expanded) }
            )
        }
    }
}
