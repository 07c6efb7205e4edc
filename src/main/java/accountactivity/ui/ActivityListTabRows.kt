package accountactivity.ui

import activity.ActivitySummary
import activity.ListItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorWithRetry
import app.ui.components.ListPosition
import com.bralatro.mobile.android.invest.R

/** One activity of the list; a tap opens its details. */
@Composable
fun AccountActivityRow(activity: ActivitySummary, onClick: (String) -> Unit) = ActivityCard(
    modifier = Modifier.padding(vertical = 4.dp),
    item = ListItem.Item(activity),
    openActivityDetails = onClick,
    itemPositionType = ListPosition.SINGLE
)

/** Shown when the account has no activity. */
@Composable
fun EmptyActivityList() = Text(
    text = stringResource(R.string.activity_no_activity),
    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
    color = MaterialTheme.colors.onSurface,
    style = MaterialTheme.typography.body1
)

/** A failed load with a retry button. */
@Composable
fun LoadingError(modifier: Modifier = Modifier, message: String, onRetry: () -> Unit) =
    ErrorWithRetry(modifier = modifier, title = "", message = message, onRetry = onRetry)

/** A row with a spinner while more activity loads. */
@Composable
fun LoadingIndicator() = Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
    CircularProgressIndicator()
}
