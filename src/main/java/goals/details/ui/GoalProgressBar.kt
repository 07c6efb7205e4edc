package goals.details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A goal's progress: the balance towards its target and the status text. */
typealias GoalProgress = GoalProgressViewState

/** The progress bar of a goal (progress is a percentage) with its status text below. */
@Composable
fun GoalProgressBar(progress: GoalProgress) {
    Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
        LinearProgressIndicator(
            progress = (progress.progress / 100f).coerceIn(0f, 1f),
            modifier = Modifier.fillMaxWidth()
        )
        Text(text = progress.percentComplete, style = MaterialTheme.typography.caption)
    }
}
