/*
 * Composable for an animated visibility scope that shows an error string as one h6 line with end
 * padding, through ShrinkingText.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ShrinkingText

@Composable
fun AnimatedVisibilityScope.ErrorMessageAnimation(
    error: String,
) {
    ShrinkingText(Modifier.padding(end = 16.dp), error, style = MaterialTheme.typography.h6, maxLines = 1)
}
