package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A full-width button labelled with the text. */
@Composable
fun ClickableField(modifier: Modifier = Modifier, enabled: Boolean, text: String, onClick: () -> Unit) =
    Button(modifier = modifier.fillMaxWidth(), enabled = enabled, onClick = onClick) { Text(text) }

/** A top bar with the title and a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(title: String, onNavigateUp: () -> Unit) = SmallTopBar(title = title, navigateUp = onNavigateUp)
