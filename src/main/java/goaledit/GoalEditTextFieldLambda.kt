/*
 * Keeps every argument for GoalEditTextField and draws the field when invoked; onClick handles the
 * main click and onAction handles the hint click.
 */
package goaledit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditTextField

class GoalEditTextFieldLambda(private val modifier: Modifier,private val enabled: Boolean,private val title: String,private val onClick: () -> Unit, private val  hint: String,private val onAction:()->Unit) {
    @Composable
    operator fun invoke() {
        GoalEditTextField(modifier = modifier,enabled = enabled,title =title, onClick = onClick, hint = hint, onHintClick =onAction )
    }
}
