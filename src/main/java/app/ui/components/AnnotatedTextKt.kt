/*
 * Shows a string as Compose text in which every run between two "**" markers is bold, by splitting
 * on the marker and switching between plain and bold spans.
 */
package app.ui.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

@Composable
fun AnnotatedText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
) {
    // Parts between "**" markers are rendered bold.
    val annotatedText = remember(text) {
        // Rebuilt only when text changes, because of the remember(text) key around it.
        buildAnnotatedString {
            // Odd indices lie between markers, so "a **b** c" gives ["a ", "b", " c"] and only "b"
            // is bold; an unpaired "**" makes everything after it bold.
            text.split("\\*\\*".toRegex()).forEachIndexed { index, string ->
                if (index % 2 == 0) {
                    append(string)
                } else {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(string)
                    }
                }
            }
        }
    }
    Text(
        modifier = modifier,
        text = annotatedText,
        textAlign = textAlign,
        style = style,
        color = color,
    )
}
