package components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.Button
import app.ui.components.SmallTopBar

/** A button of the given style with a text label. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, type: ButtonStyle, text: String, onClick: () -> Unit) =
    Button(modifier = modifier, style = type, onClick = onClick) { Text(text) }

/** The screen's top bar: the title and a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Header(title: String, onNavigateUp: () -> Unit) = SmallTopBar(title = title, navigateUp = onNavigateUp)

/** Rounds the corners of a group of cards drawn as one. */
fun Modifier.cardGroup(): Modifier = clip(RoundedCornerShape(12.dp))
