/*
 * Forwards its arguments to StepContent by name, so the differing parameter order still maps
 * correctly.
 */
package app.goals.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.goals.StepContent

@Composable
fun GoalTextLambda(modifier: Modifier, enabled: Boolean, text: String, onClick: () -> Unit) {
    StepContent(modifier = modifier, text = text, onClick = onClick, enabled = enabled)

}
