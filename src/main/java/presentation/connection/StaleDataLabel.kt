/*
 * Shows a banner with the date and time of the last update while stale data is reported, sliding
 * and fading it in and out. Each item from the flow rewrites a remembered label string, and the
 * banner is visible exactly while that string is not blank. An item without a last-update value
 * clears the label and hides the banner.
 */
package presentation.connection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import app.model.StaleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import presentation.util.formatDate
import presentation.util.formatTime
import kotlinx.coroutines.Dispatchers
import theme.AppTheme
import theme.staleDataBackground

@Composable
fun StaleDataLabel(modifier: Modifier, staleDataErrorFlow: Flow<StaleData>) {

    // The label starts empty, so the banner stays hidden until the flow emits an item that has a
    // last update.
    val label = remember { mutableStateOf("") }
    val context = LocalContext.current

    // Keyed on Unit, so collection starts once when the label enters composition and does not
    // restart if a different flow is passed later.
    LaunchedEffect(Unit) {
        staleDataErrorFlow
            .onEach {
                // formatDate and formatTime fill the two placeholders of the poor-connection
                // message from the same last-update value.
                label.value = it.lastUpdate?.let { context.getString(R.string.poor_connection_error, formatDate(it), formatTime(it)) } ?: ""
            }
            .flowOn(Dispatchers.IO)
            .collect()
    }

    AppTheme(false) {
        // Compose passes the content height to the offset converters; returning it unchanged makes
        // the banner slide in from, and out to, one full height below its place.
        AnimatedVisibility(
            label.value.isNotBlank(),
            modifier,
            slideInVertically(
                animationSpec = tween(),
                initialOffsetY = EnterOffsetConverter,
            ) + fadeIn(),
            slideOutVertically(
                animationSpec = tween(),
                targetOffsetY = ExitOffsetConverter,
            ) + fadeOut(),
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.staleDataBackground()),
            ) {
                Text(
                    text = label.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.dp,
                            vertical = 4.dp,
                        ),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
