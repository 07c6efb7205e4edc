/*
 * Wraps the sheet's composed content in a Box with the theme background, aligned top-start, and
 * delegates the layout to OpenDialogFragment.composeContent.
 */
package com.bralatro.mobile.android.invest.presentation.web

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun SheetContent(sheet: OpenDialogFragment) {
    Box(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        OpenDialogFragment.composeContent(sheet)
    }
}
