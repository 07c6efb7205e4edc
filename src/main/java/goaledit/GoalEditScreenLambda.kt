package goaledit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditAction
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditScreen
import goalstep.GoalStep

class GoalEditScreenLambda(private val modifier: Modifier,private val item:GoalStep, private val onBack: () -> Unit, private val onEditClick: (GoalEditAction) -> Unit) {
    @Composable
    operator fun invoke() {

        // Arguments are held as fields so this screen call can be passed around as one object;
        // they are forwarded unchanged.
        GoalEditScreen(modifier = modifier,item = item, onBack =onBack, onEditClick =onEditClick )

    }
}
