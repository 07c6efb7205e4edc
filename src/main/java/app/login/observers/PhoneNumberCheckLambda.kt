/*
 * Handles a tap at a text offset: if a "phone" annotation covers that offset, it calls dialPhone;
 * otherwise nothing happens.
 */
package app.login.observers

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import presentation.util.dialPhone

internal class PhoneNumberCheckLambda(
    private val autofillHelper: AnnotatedString,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        autofillHelper.getStringAnnotations(
            "phone",
            intValue,
            intValue
        )
            .firstOrNull()
            ?.let { context.dialPhone() }
    }
}
