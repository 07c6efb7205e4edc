/*
 * Composable content that shows the delete text button for a goal, and sends GoalEventClose
 * through ConfirmDeleteAction when it is clicked.
 */
package goals.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R

internal class DeleteGoalDialogContent(private val onEvent: (GoalDetailsEvent) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val text = stringResource(R.string.goal_delete)
        // Remembered per onEvent instance, so recomposition keeps the same click handler.
        val onConfirmClick = remember(onEvent) { ConfirmDeleteAction(onEvent) }
        TextButton(text = text, onClick = onConfirmClick)
    }
}
