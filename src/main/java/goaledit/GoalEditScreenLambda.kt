/*
 * Callable wrapper that draws GoalEditContent for one step; onBack is passed as GoalEditContent's
 * onEdit, and onEditClick is passed as its onEvent.
 */
package goaledit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditAction
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditContent
import goalstep.GoalStep

class GoalEditScreenLambda(private val modifier: Modifier,private val item:GoalStep, private val onBack: () -> Unit, private val onEditClick: (GoalEditAction) -> Unit) {
    @Composable
    operator fun invoke() {

        GoalEditContent(modifier = modifier, goalStep = item, onEdit = onBack, onEvent = onEditClick)

    }
}
