/*
 * Shows text that starts at the style's font size and shrinks step by step until it fits within
 * maxLines with no ellipsis. The size is kept in remembered state, so each reduction causes a new
 * layout, and that layout's callback checks the fit again.
 */
package app.ui.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ShrinkingText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = 1,
) {
    // Because this is state, a write from onTextLayout lays the text out again at the new size,
    // and remember keeps the smaller size across recompositions.
    var fontSize by remember { mutableStateOf(style.fontSize) }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = style.fontStyle,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        textAlign = textAlign,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { result ->
            // Shrink the font until the last line is no longer ellipsized
            if (result.isLineEllipsized(result.lineCount - 1)) {
                // Each pass cuts the size by a tenth: 20sp becomes 18sp, then 16.2sp, and
                // shrinking stops at the first layout whose last line is shown in full.
                fontSize *= 0.90f
            }
        }
    )
}
