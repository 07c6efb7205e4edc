package presentation.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import i2.q_2
import j0.q0_2

@Suppress("DEPRECATION")
@Composable
internal fun AnnotatedString.Builder.AnnotatedLink(tag: String, link: String) {
    // The annotation value is the tag itself, so a lookup by tag finds it.
    pushStringAnnotation(tag = tag, annotation = tag)
    withStyle(
        SpanStyle(
            color = q0_2.a_5.current.k(),
            fontWeight = q_2.h,
        )
    ) {
        append(link)
    }
    // Closes the string annotation; withStyle closes its own style.
    pop()
}
