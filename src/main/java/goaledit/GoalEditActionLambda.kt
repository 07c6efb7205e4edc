package goaledit

import androidx.compose.material3.ha_2
import androidx.compose.runtime.Composable
import app.ui.components.SmallTopBar
import goalstep.GoalStep

class GoalEditActionLambda(private val item: GoalStep,private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: ha_2) {
        // scope is passed straight through as the bar's scroll behaviour; closing runs onClick.
        SmallTopBar(title = item.title, onCloseButtonClick = onClick, scrollBehavior = scope)
    }
}
