/*
 * Renders a string with inline bold, italic and link markup. One regex finds each marked span, and
 * the builder copies the plain text between matches and styles each match by the group that caught
 * it.
 */
package markdown

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

/** Text with the inline markdown the forms use: **bold**, *italic* and [links](https://...). */
@Composable
fun MarkdownText(content: String, modifier: Modifier = Modifier, style: TextStyle = MaterialTheme.typography.body1) {
    val linkColor = MaterialTheme.colors.secondary
    // Parsing runs again only when the content or the link colour changes, not on every
    // recomposition.
    val text = remember(content, linkColor) { parseMarkdown(content, linkColor) }
    Text(text = text, modifier = modifier, style = style)
}

/**
 * Bold is tried before italic so that ** is not read as two single stars, and the lazy groups stop
 * at the first closing mark.
 */
private val inline = Regex("""\*\*(.+?)\*\*|\*(.+?)\*|\[(.+?)]\((.+?)\)""")

internal fun parseMarkdown(content: String, linkColor: Color): AnnotatedString = buildAnnotatedString {
    var last = 0
    for (match in inline.findAll(content)) {
        append(content, last, match.range.first)
        // Groups that did not take part destructure as empty strings, which is how the branch
        // below is chosen.
        val (bold, italic, label, url) = match.destructured
        when {
            bold.isNotEmpty() -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(bold) }
            italic.isNotEmpty() -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { append(italic) }
            else -> withLink(
                LinkAnnotation.Url(url, TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)))
            ) { append(label) }
        }
        // Copying resumes after the match; for example, in "**a** b" the match covers 0..4, so
        // copying restarts at 5.
        last = match.range.last + 1
    }
    // Copies the text after the last match, or all of the text when nothing matched.
    append(content, last, content.length)
}
