/*
 * Compose body that shows the owner fragment's payload detail as small, start-aligned text with 16
 * dp padding.
 */
package com.bralatro.mobile.android.invest.presentation.web

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun ErrorDetailContent(owner: OpenDialogFragment) {

    // A null detail becomes an empty string, so the Text is still composed, just blank, rather
    // than skipped.
    val detailText = owner.payload.detail ?: ""

    Text(
        text = detailText,
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodySmall,
    )
}
