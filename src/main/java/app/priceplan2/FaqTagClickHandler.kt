/*
 * Handles a click at a character offset of annotated text: onFaqClick runs once if any
 * price_plan_faq_tag annotation covers that offset, otherwise nothing happens.
 */
package app.priceplan2

import androidx.compose.ui.text.AnnotatedString

class FaqTagClickHandler(
    private val tagState: AnnotatedString,
    private val onFaqClick: () -> Unit,
) {
    operator fun invoke(
        it: Int,
    ) {
        tagState
            .getStringAnnotations(
                tag = "price_plan_faq_tag",
                start = it,
                end = it
            )
            .firstOrNull()
            ?.let {
                onFaqClick.invoke()
            }
    }
}
