package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/** Text whose HTML links (as the term definitions send them) open when tapped. */
@Composable
fun ClickableAnnotatedText(modifier: Modifier = Modifier, text: String, style: TextStyle, color: Color) {
    Text(text = AnnotatedString.fromHtml(text), modifier = modifier, style = style, color = color)
}
