/*
 * Appends link text in bold and in the theme's secondary-variant colour, tagged with a string
 * annotation so click handling can find it by tag.
 */
package presentation.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight

@Suppress("DEPRECATION")
@Composable
internal fun AnnotatedString.Builder.AnnotatedLink(tag: String, link: String) {
    // The annotation value is the tag itself, not the link text; the pop at the end closes the
    // annotation so later text is not tagged.
    pushStringAnnotation(tag = tag, annotation = tag)
    withStyle(
        SpanStyle(
            color = MaterialTheme.colors.secondaryVariant,
            fontWeight = FontWeight.Bold,
        )
    ) {
        append(link)
    }
    pop()
}
