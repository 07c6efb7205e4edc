package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Text in the given style and colour. */
@Composable
fun StyledText(modifier: Modifier = Modifier, text: String, style: TextStyle, color: Color) =
    Text(text = text, modifier = modifier, style = style, color = color)
