/*
 * Renders one picker option's label as bold body text in the theme content colour, used as the
 * text of each dropdown menu item.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import androidx.compose.ui.text.font.FontWeight
import theme.LocalThemeColors
import theme.LocalThemeTypography
import theme.bodyStyle
import theme.contentColor

@Composable
internal fun OptionLabelContent(option: PickerOption) {
    Text(
        text = option.label,
        color = LocalThemeColors.current.contentColor,
        fontWeight = FontWeight.Bold,
        style = LocalThemeTypography.current.bodyStyle
    )
}
