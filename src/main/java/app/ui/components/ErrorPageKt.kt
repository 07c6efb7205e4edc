/*
 * Builds error text that embeds a phone number in a different colour from the text around it and
 * reacts to taps on it. ErrorMessage and CallUsSection build the same kind of annotated string.
 * Each tags the number's part with a "phone" string annotation and passes the result to
 * ClickableText. The click handler checks the tapped character for that annotation and only then
 * calls the imported launch on the current context. CallUsSection also draws caller-supplied
 * content above the text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.bralatro.mobile.android.invest.R
import presentation.util.dialPhone as launch

/**
 * Standalone variant: the resource text uses the theme's primary colour, the number uses the
 * secondary colour and the text alignment is configurable.
 */
@Composable
fun ErrorMessage(modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    val context = LocalContext.current
    val phoneNumber = "+44 (0)20 7946 0000"
    val text = buildAnnotatedString {
        withStyle(style = SpanStyle(color = MaterialTheme.colors.primary)) {
            append(stringResource(R.string.error_loading_page_part_1))
        }

        // Tags the text appended after this point so the click handler can tell taps here from
        // taps on the leading text.
        pushStringAnnotation(tag = "phone", annotation = phoneNumber)
        withStyle(style = SpanStyle(color = MaterialTheme.colors.secondary)) {
            append(phoneNumber)
        }

        withStyle(style = SpanStyle(color = MaterialTheme.colors.primary)) {
            append(stringResource(R.string.error_loading_page_part_2))
        }
        pop()
    }

    // getStringAnnotations with start and end both at the tapped offset returns only annotations
    // covering that character, so taps on the leading text do nothing.
    ClickableText(
        text,
        modifier = modifier,
        style = MaterialTheme.typography.body2.copy(textAlign = textAlign),
    ) { offset ->
        if (text.getStringAnnotations("phone", offset, offset).isNotEmpty()) {
            context.launch()
        }
    }
}

/**
 * Lays out errorDescription first, then the clickable text in the same Column, so the caller's
 * content always sits above the call-us line.
 */
@Composable
fun CallUsSection(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.body2.copy(textAlign = TextAlign.Center),
    errorDescription: @Composable ColumnScope.() -> Unit,
) {
    val context = LocalContext.current
    val phoneNumber = "+44 (0)20 7946 0000"
    val text = buildAnnotatedString {
        // The whole string takes its span style from the style parameter and its colour from the
        // content colour for the background; the inner span below overrides only the colour of the
        // number.
        withStyle(style = style.toSpanStyle().copy(color = contentColorFor(MaterialTheme.colors.background))) {
            append(stringResource(R.string.error_call_us_section_1))

            pushStringAnnotation(tag = "phone", annotation = phoneNumber)
            withStyle(style = SpanStyle(color = MaterialTheme.colors.secondaryVariant)) {
                append(phoneNumber)
            }

            // This reuses the second error-page resource instead of a call-us-specific one.
            append(stringResource(R.string.error_loading_page_part_2))
            pop()
        }
    }
    Column(modifier = modifier) {
        errorDescription()
        ClickableText(
            text,
            style = style,
        ) { offset ->
            if (text.getStringAnnotations("phone", offset, offset).isNotEmpty()) {
                context.launch()
            }
        }
    }
}
