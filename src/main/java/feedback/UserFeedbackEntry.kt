package feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R

/** The row that opens the feedback form of a feature; title names the feature. */
@Composable
fun UserFeedbackEntry(modifier: Modifier = Modifier, title: String, onToggleChanged: () -> Unit) {
    Text(
        text = stringResource(R.string.settings_submit_feedback),
        modifier = modifier.fillMaxWidth().background(MaterialTheme.colors.surface)
            .clickable(onClickLabel = title, onClick = onToggleChanged).padding(16.dp),
        style = MaterialTheme.typography.body1,
    )
}
