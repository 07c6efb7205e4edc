/*
 * Composable content that shows the cancel text button for goal deletion and runs the given
 * callback when the button is clicked.
 */
package goals.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R

internal class CancelDeleteDialogContent(
    private val onCancel: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val text = stringResource(id = R.string.goal_delete_cancel)
        // Keyed on onCancel, so recomposition reuses the same click handler until a different
        // callback is passed in.
        val onConfirmClick =
            remember(onCancel) { CancelDeleteAction(onCancel) }
        TextButton(text = text, onClick = onConfirmClick)
    }
}
