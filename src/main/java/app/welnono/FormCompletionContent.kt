/*
 * Holds a form completion result and a done callback, and when invoked as a composable passes both
 * straight to CompletionContent, so the completion screen can be handed around as one value.
 */
package app.welnono

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.domain.dynamic.forms.FormCompletion
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.CompletionContent

internal class FormCompletionContent(
    private val completion: FormCompletion,
    private val onDone: () -> Unit,
    private val changedFlags: Int,
) {

    @Composable
    operator fun invoke() {
        CompletionContent(
            completion = completion,
            onDone = onDone,
        )
    }
}
