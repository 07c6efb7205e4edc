package app.util

import androidx.compose.ui.text.AnnotatedString

/** The text with no styles. */
fun toAnnotatedString(text: String): AnnotatedString = AnnotatedString(text)
