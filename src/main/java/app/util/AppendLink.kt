package app.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/** Appends [text] underlined and tagged with [tag], so a click handler can find it. */
fun AnnotatedString.Builder.appendLink(tag: String, text: String) {
    pushStringAnnotation(tag, text)
    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(text) }
    pop()
}
