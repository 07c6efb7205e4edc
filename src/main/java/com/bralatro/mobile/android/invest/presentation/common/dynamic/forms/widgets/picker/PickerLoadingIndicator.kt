/*
 * Draws a circular spinner, sized by the given LoaderSize, only while loading.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.LoaderSize

/**
 * A spinner drawn only while isLoading.
 */
@Composable
internal fun LoadingIndicator(modifier: Modifier, isLoading: Boolean, size: LoaderSize) {
    // When not loading nothing is composed, so the indicator takes up no space.
    if (isLoading) {
        // The stroke width comes from the LoaderSize.
        CircularProgressIndicator(modifier = modifier, strokeWidth = size.strokeWidth)
    }
}
