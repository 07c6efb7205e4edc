/*
 * Draws the picker's dropdown arrow, turned upside down while the menu is expanded and tinted with
 * the theme content colour at the caller's alpha.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import theme.LocalThemeColors
import theme.contentColor

@Composable
internal fun ExpandIconContent(textAlpha: Float, expanded: MutableState<Boolean>) {
    Icon(
        imageVector = Icons.Filled.ArrowDropDown,
        contentDescription = null,
        modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
        tint = LocalThemeColors.current.contentColor.copy(alpha = textAlpha)
    )
}
