/*
 * Two centred text styles for the move-cash screen. DisplayText uses the large headline style for
 * the account type. IsaAllowanceText uses a muted body style for the allowance.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun DisplayText(modifier: Modifier = Modifier, text: String) = Text(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.headlineMedium,
    textAlign = TextAlign.Center,
)

@Composable
fun IsaAllowanceText(modifier: Modifier = Modifier, text: String) = Text(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.bodyMedium,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign = TextAlign.Center,
)
