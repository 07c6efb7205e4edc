package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** An error explained by [text], centred. */
@Composable
fun ErrorMessage(modifier: Modifier, text: String) =
    Text(text = text, modifier = modifier.padding(16.dp), style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
