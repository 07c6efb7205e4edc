/*
 * Wraps a small top bar in a callable object: invoking it with a scroll behaviour shows the step's
 * title and routes close-button clicks to onClick.
 */
package goaledit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import app.ui.components.SmallTopBar
import goalstep.GoalStep

class GoalEditActionLambda(private val item: GoalStep,private val onClick: () -> Unit) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: TopAppBarScrollBehavior) {
        SmallTopBar(title = item.title, onCloseButtonClick = onClick, scrollBehavior = scope)
    }
}
